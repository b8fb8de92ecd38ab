package com.talteren.bridge.pay

/** Outcome of an Alipay payment: resultStatus 9000 paid, 8000 being confirmed, 6001 cancelled, else failed. */
class PayResult(raw: Map<String, String>?) {
    val resultStatus: String? = raw?.get("resultStatus")
    val memo: String? = raw?.get("memo")
}
