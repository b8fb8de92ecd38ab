// Stand-in for ConvenientBanner's ScreenUtil (com.bigkoo:convenientbanner, not served by a registry here).
package com.bigkoo.convenientbanner.utils;

import android.content.Context;

public final class ScreenUtil {
    private ScreenUtil() { }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
