package com.qz.video.bean.pay

import java.io.Serializable

/** A reply of the app gateway. */
class PaypalOrderResult : Serializable {
    var orderId: String? = null
    var token: String? = null
}
