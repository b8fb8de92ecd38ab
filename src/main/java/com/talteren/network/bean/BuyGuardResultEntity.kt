package com.talteren.network.bean

import java.io.Serializable

/** Answer of a guard purchase: the buyer's balances afterwards (diamonds [barley], coins [ecoin]). */
class BuyGuardResultEntity : Serializable {
    var barley: Long = 0
    var ecoin: Long = 0
}
