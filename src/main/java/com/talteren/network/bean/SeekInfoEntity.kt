package com.talteren.network.bean

/** The user's own seek info. */
class SeekInfoEntity : java.io.Serializable
