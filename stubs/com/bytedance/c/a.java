// Stand-in for an unidentified library's "too frequent" guard (no artifact known): it never throttles.
package com.bytedance.c;

public final class a {
    public static boolean a() {
        return false;
    }
}
