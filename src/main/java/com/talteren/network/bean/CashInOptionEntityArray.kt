package com.talteren.network.bean

import com.talteren.network.bean.pay.CashInOptionEntity

/** The recharge options of one payment platform, with coins per yuan (basescale). */
class CashInOptionEntityArray {
    var optionlist: List<CashInOptionEntity>? = null
    var basescale: Float = 0f
    var scale: Float = 0f
}
