package com.talteren.network.bean.pk

/** Payload of a PK room event. */
class PkResultEntity : java.io.Serializable
