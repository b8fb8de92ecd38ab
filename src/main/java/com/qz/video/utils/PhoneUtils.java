package com.qz.video.utils;

/** Phone number checks. */
public final class PhoneUtils {
    private PhoneUtils() {
    }

    /** 5 to 15 digits. */
    public static boolean isPhoneNumber(String number) {
        return number != null && number.matches("\\d{5,15}");
    }
}
