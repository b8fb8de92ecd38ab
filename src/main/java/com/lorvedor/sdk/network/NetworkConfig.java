/*
 * Setters for the public EVOption fields this class inherits; each one writes a single field.
 */
package com.lorvedor.sdk.network;

/** The app's network options, handed to NetworkFacade.startSession. */
public class NetworkConfig extends EVOption {
    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public void setIgnoreSslErrors(boolean ignoreSslErrors) {
        this.ignoreSslErrors = ignoreSslErrors;
    }

    /**
     * A null or empty name makes startSession skip loading the host config file.
     */
    public void setConfigFileName(String fileName) {
        this.networkConfigFileName = fileName;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }
}
