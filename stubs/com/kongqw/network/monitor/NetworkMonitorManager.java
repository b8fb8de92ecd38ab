// Stand-in for kongqw's network monitor library: keeps the registered receivers (methods annotated
// @NetworkMonitor taking a NetworkState); no system network callbacks are wired here.
package com.kongqw.network.monitor;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class NetworkMonitorManager {
    private static final NetworkMonitorManager INSTANCE = new NetworkMonitorManager();
    private final List<Object> receivers = new CopyOnWriteArrayList<>();

    public static NetworkMonitorManager getInstance() { return INSTANCE; }

    public void register(Object receiver) {
        if (!receivers.contains(receiver)) receivers.add(receiver);
    }
}
