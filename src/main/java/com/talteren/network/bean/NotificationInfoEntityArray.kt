package com.talteren.network.bean

import java.io.Serializable

/** A page of notifications (messageitemlist). */
class NotificationInfoEntityArray : Serializable
