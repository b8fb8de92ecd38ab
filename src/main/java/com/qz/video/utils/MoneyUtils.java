package com.qz.video.utils;

/** Coin amounts as the servers send them (text, possibly with a fraction). */
public final class MoneyUtils {
    private MoneyUtils() {
    }

    /** Whole coins of an amount; text that is no number counts as 0. */
    public static int toEcoin(String amount) {
        if (amount == null) return 0;
        try {
            return (int) Math.floor(Double.parseDouble(amount.trim()));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
