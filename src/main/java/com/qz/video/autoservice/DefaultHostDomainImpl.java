package com.qz.video.autoservice;

import com.talteren.network.host.config.HostConfig;

/**
 * The app's default virtual hosts: names of entries of the network config file
 * (assets/releaseNetworkConfig.json), which maps each to scheme, domain, port and gateway.
 */
public class DefaultHostDomainImpl implements HostConfig {
    @Override public String getDebugVirtualHostGw() { return "gw"; }
    @Override public String getDebugVirtualHostAppGw() { return "appgw"; }
    @Override public String getDebugVirtualHostIEasy() { return "ieasy"; }
    @Override public String getDebugVirtualHostLog() { return "log"; }
    @Override public String getDebugVirtualHostMsg() { return "msg"; }
    @Override public String getReleaseVirtualHostGw() { return "gw"; }
    @Override public String getReleaseVirtualHostAppGw() { return "appgw"; }
    @Override public String getReleaseVirtualHostIEasy() { return "ieasy"; }
    @Override public String getReleaseVirtualHostLog() { return "log"; }
    @Override public String getReleaseVirtualHostMsg() { return "msg"; }
}
