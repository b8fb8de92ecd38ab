package com.talteren.network.bean

import java.io.Serializable

/** The user's withdrawable cash (hundredths) and the card bound for withdrawals (null: none). */
class CashInfoEntity : Serializable {
    var availableAmount: Long = 0
    var bankInfo: BindBankInfoEntity? = null
}
