package com.talteren.network.bean.pay

/** Whether WeChat recharge runs in the app (control) or on the page at [url]. */
class WeixinPayControlEntity {
    var isControl: Boolean = true
    var url: String? = null
}
