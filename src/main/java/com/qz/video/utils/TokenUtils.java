package com.qz.video.utils;

/** Parsing of small text values. */
public final class TokenUtils {
    private TokenUtils() {
    }

    public static int toIntOrDefault(String text, int def) {
        if (text == null) return def;
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** Splits a "countrycode_number" style token at '_' (a token without one is a single part). */
    public static String[] splitToken(String token) {
        if (token == null) return new String[0];
        return token.split("_", 2);
    }
}
