package com.lorvedor.sdk.network.zeus.bean

/** One virtual host of the network config file: scheme://domain[0][:port][/gateway]. */
class LocalConfigEntity {
    var scheme: String? = null
    var domain: List<String>? = null
    var port: Int? = null
    var gateway: String? = null
}
