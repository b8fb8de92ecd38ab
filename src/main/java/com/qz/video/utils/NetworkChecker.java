package com.qz.video.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** Whether the device has a network connection. */
public final class NetworkChecker {
    private NetworkChecker() {
    }

    @SuppressWarnings("deprecation")
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) return false;
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Whether there is a network; when not, and [showToast], the user is told to check it. */
    public static boolean checkNetwork(Context context, boolean showToast) {
        boolean available = isNetworkAvailable(context);
        if (!available && showToast) ToastUtils2.showRes(context, com.rockingzoo.R.string.msg_network_bad_check_retry);
        return available;
    }

    /** The device's first non-loopback IPv4 address, or null. */
    public static String getIpAddress(Context context) {
        try {
            for (java.net.NetworkInterface ni : java.util.Collections.list(java.net.NetworkInterface.getNetworkInterfaces())) {
                for (java.net.InetAddress address : java.util.Collections.list(ni.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof java.net.Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return null;
    }
}
