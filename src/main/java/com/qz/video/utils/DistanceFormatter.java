package com.qz.video.utils;

import java.util.Locale;

/** A distance in metres as shown: "850m" below one kilometre, else "1.2km". */
public final class DistanceFormatter {
    private DistanceFormatter() { }

    public static String format(int metres) {
        return metres < 1000 ? metres + "m" : String.format(Locale.US, "%.1fkm", metres / 1000f);
    }
}
