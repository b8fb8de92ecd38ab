package com.talteren.network.bean.studio

/** Room data bean. */
class RedEnvelop : java.io.Serializable
