package com.talteren.network.host.config

/**
 * Virtual host names of the backend services (keys of the network config file), one set for the
 * debug server and one for release.
 */
interface HostConfig {
    val debugVirtualHostGw: String?
    val debugVirtualHostAppGw: String?
    val debugVirtualHostIEasy: String?
    val debugVirtualHostLog: String?
    val debugVirtualHostMsg: String?
    val releaseVirtualHostGw: String?
    val releaseVirtualHostAppGw: String?
    val releaseVirtualHostIEasy: String?
    val releaseVirtualHostLog: String?
    val releaseVirtualHostMsg: String?
}
