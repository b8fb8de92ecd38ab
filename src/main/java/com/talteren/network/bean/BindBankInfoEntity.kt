package com.talteren.network.bean

import java.io.Serializable

/** The bank card bound for withdrawals. */
class BindBankInfoEntity : Serializable {
    var id: Int = 0
    var openBankName: String? = null
    /** The card number as shown (masked). */
    var displayBankNo: String? = null
}
