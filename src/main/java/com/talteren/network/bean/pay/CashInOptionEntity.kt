package com.talteren.network.bean.pay

import java.io.Serializable

/**
 * A recharge option: price in cents (rmb; USD cents on platform 17), the coins it gives (ecoin,
 * including any bonus), payment platform (1 WeChat, 7 Alipay, 17 PayPal), pinned 4 = the custom
 * amount entry, and the store product id.
 */
class CashInOptionEntity : Serializable {
    var rmb: Long = 0
    var ecoin: Long = 0
    var free: Long = 0
    var platform: Int = 0
    var pinned: Int = 0
    var productid: String? = null
    var isFirstTopUp: Boolean = false
}
