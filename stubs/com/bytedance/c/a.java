// Stand-in for an unidentified library's "too frequent" guard (no artifact known): a call within a second of the
// last one it let through is refused (true), so a second tap does not repeat the action.
package com.bytedance.c;

import android.os.SystemClock;

public final class a {
    private static final long INTERVAL_MS = 1000;
    private static long last;

    public static synchronized boolean a() {
        long now = SystemClock.elapsedRealtime();
        if (last != 0 && now - last >= 0 && now - last < INTERVAL_MS) return true;
        last = now;
        return false;
    }
}
