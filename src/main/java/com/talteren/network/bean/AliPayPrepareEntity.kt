package com.talteren.network.bean

import java.io.Serializable

/** Reply of the Alipay cash-out preparation (alipaycashoutprepare). */
class AliPayPrepareEntity : Serializable
