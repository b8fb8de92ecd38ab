package com.lorvedor.module.livestudio.util

import com.lorvedor.evlivemodule.enums.LivePermission

/** What the anchor chose on the prepare screen for the next live. */
object LiveSettings {
    private var topic = ""
    private var permission = LivePermission.PUBLIC
    private var ticketMoney = 0
    private var autoSolo = false
    private var soloAcceptTicket = "0"
    private var coinPerMinute = 100

    @JvmStatic fun getTopic() = topic
    @JvmStatic fun setTopic(topic: String) { this.topic = topic }
    @JvmStatic fun getPermission() = permission
    @JvmStatic fun setPermission(permission: LivePermission) { this.permission = permission }
    /** The price that goes with the permission: the ticket of a paid live, else 0. */
    @JvmStatic fun getPermissionValue(): Int = if (permission == LivePermission.PAID) ticketMoney else 0
    @JvmStatic fun setTicketMoney(money: Int) { ticketMoney = money }
    @JvmStatic fun isAutoSolo() = autoSolo
    @JvmStatic fun setAutoSolo(auto: Boolean) { autoSolo = auto }
    @JvmStatic fun getSoloAcceptTicket() = soloAcceptTicket
    @JvmStatic fun setSoloAcceptTicket(accept: String) { soloAcceptTicket = accept }
    @JvmStatic fun getCoinPerMinute() = coinPerMinute
    @JvmStatic fun setCoinPerMinute(price: Int) { coinPerMinute = price }
}
