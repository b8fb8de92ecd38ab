package com.qz.video.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Process;

import java.util.List;
import java.util.Locale;

/**
 * The in-app language choice (0 simplified Chinese, 1 traditional Chinese, 2 English, 3 Japanese,
 * 4 Korean, 5 French, 6 German, 7 Thai, 8 Vietnamese; -1 = follow the system) and the contexts
 * that carry it.
 */
public final class ContextUtils {
    private static final String PREFS = "app_language";
    private static final String KEY_LANGUAGE = "key_language_type";

    private ContextUtils() { }

    public static int getLanguageType(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getInt(KEY_LANGUAGE, -1);
    }

    public static void setLanguageType(Context context, int type) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putInt(KEY_LANGUAGE, type).apply();
    }

    /** Locale of a language type; null means the system locale. */
    public static Locale getLocale(int type) {
        switch (type) {
            case 0: return Locale.SIMPLIFIED_CHINESE;
            case 1: return Locale.TRADITIONAL_CHINESE;
            case 2: return Locale.ENGLISH;
            case 3: return Locale.JAPANESE;
            case 4: return Locale.KOREAN;
            case 5: return Locale.FRENCH;
            case 6: return Locale.GERMAN;
            case 7: return new Locale("th");
            case 8: return new Locale("vi");
            default: return null;
        }
    }

    /** A context whose resources use the chosen language. */
    public static Context wrapContext(Context base) {
        Locale locale = getLocale(getLanguageType(base));
        if (locale == null) return base;
        Configuration config = new Configuration(base.getResources().getConfiguration());
        config.setLocale(locale);
        return base.createConfigurationContext(config);
    }

    /** Applies the chosen language to an activity's own resources. */
    @SuppressWarnings("deprecation")
    public static void setupActivity(Activity activity) {
        Locale locale = getLocale(getLanguageType(activity));
        if (locale == null) return;
        Resources res = activity.getResources();
        Configuration config = res.getConfiguration();
        config.setLocale(locale);
        res.updateConfiguration(config, res.getDisplayMetrics());
    }

    public static String getProcessName(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> list = am == null ? null : am.getRunningAppProcesses();
        if (list != null) {
            int pid = Process.myPid();
            for (ActivityManager.RunningAppProcessInfo info : list) {
                if (info.pid == pid) return info.processName;
            }
        }
        return context.getPackageName();
    }

    /** Release builds always talk to the release servers. */
    public static boolean isTestServer() {
        return false;
    }
}
