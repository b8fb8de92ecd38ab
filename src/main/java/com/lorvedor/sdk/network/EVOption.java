package com.lorvedor.sdk.network;

/** Options of the network client: debug flag, SSL handling, user agent and the host config file. */
public class EVOption {
    public String networkConfigFileName;
    public String userAgent;
    public boolean debugMode;
    public boolean ignoreSslErrors;

    public String getNetworkConfigFileName() {
        return networkConfigFileName;
    }
}
