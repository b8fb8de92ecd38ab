package com.talteren.network.bean.studio

/** Room data bean. */
class WishInfo : java.io.Serializable
