package com.lorvedor.module.livestudio.bean.message

/** The live a ranked user is in: its vid and status (0 not living). */
class LiveBean(var vid: String? = null, var status: Int = 0) : java.io.Serializable
