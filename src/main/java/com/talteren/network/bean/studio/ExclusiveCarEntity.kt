package com.talteren.network.bean.studio

/** Room data bean. */
class ExclusiveCarEntity : java.io.Serializable
