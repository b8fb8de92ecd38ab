package com.qz.video.app;

/** Deep-link route prefixes (the app's "oupai://" scheme) that pick a home tab. */
public final class ExtraUtils {
    public static final String SCHEME = "oupai://";
    public static final String FORESHOW = SCHEME + "foreshow";
    public static final String HOT = SCHEME + "hot";
    public static final String DISCOVERY = SCHEME + "discovery";
    public static final String MESSAGE = SCHEME + "message";

    private ExtraUtils() {
    }

    /** Prefix of the links that open a live notice ("noticeId" extra). */
    public static final String SCHEME_PREFIX = SCHEME + "notice";

    /** Prefix of the links that open a cooperation's list ("coid", "thumb", "description" extras). */
    public static final String COOPERATION_PREFIX = SCHEME + "cooperation";

    /** Whether the screen was opened from a link (its data is an app scheme url). */
    public static boolean hasScheme(android.content.Intent intent) {
        return intent != null && intent.getData() != null && intent.getDataString().startsWith(SCHEME);
    }

    public static String getScheme(android.content.Intent intent) {
        return intent == null || intent.getData() == null ? "" : intent.getDataString();
    }
}
