// Stand-in for PayPal One Touch core (payments host not rebuilt here): only the start-up config switch.
package com.paypal.android.sdk.onetouch.core;

import android.content.Context;

public final class PayPalOneTouchCore {
    private static boolean hardcodedConfig;

    private PayPalOneTouchCore() {
    }

    public static void useHardcodedConfig(Context context, boolean useHardcodedConfig) {
        hardcodedConfig = useHardcodedConfig;
    }
}
