// Stand-in for kongqw's network monitor library: network kinds.
package com.kongqw.network.monitor.enums;

public enum NetworkState { NONE, WIFI, CELLULAR }
