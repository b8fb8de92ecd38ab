/*
 * Builds the app's folder paths once, when the class loads, under an "app" folder in the
 * application's cache directory. getCacheSize adds up sizeOf for each folder passed and formats
 * the total in KB or MB. deleteDir deletes children depth-first before the folder itself.
 */
package com.brivatix.common.util;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/** The app's storage folders (under the app's cache dir) and size/delete helpers for them. */
public final class StoragePaths {
    /**
     * This line must come first: static fields initialise in textual order and the ones below
     * concatenate rootDir, so moving it lower would make those paths start with "null".
     */
    public static String rootDir = initRoot();
    public static String CACHE_DIR = rootDir + "/cache";
    public static String EXTRA_CACHE_DIR = rootDir + "/notice";
    public static String IMAGE_DIR = rootDir + "/image";
    public static String DEFAULT_SHARE_IMAGE = IMAGE_DIR + "/share_default.jpg";

    private StoragePaths() { }

    private static String initRoot() {
        try {
            // No Context is passed in, so the running Application is read by reflection. If that
            // lookup throws a reflective exception or returns null, the JVM temp dir is used
            // instead.
            Context app = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            if (app != null) return app.getCacheDir().getAbsolutePath() + "/app";
        } catch (ReflectiveOperationException ignored) {
        }
        return System.getProperty("java.io.tmpdir") + "/app";
    }

    /** Deletes a file or a folder with everything in it. */
    public static boolean deleteDir(File dir) {
        if (dir == null || !dir.exists()) return true;
        File[] children = dir.listFiles();
        if (children != null) {
            for (File c : children) deleteDir(c);
        }
        return dir.delete();
    }

    private static long sizeOf(File f) {
        if (f == null || !f.exists()) return 0;
        if (f.isFile()) return f.length();
        long total = 0;
        File[] children = f.listFiles();
        if (children != null) {
            for (File c : children) total += sizeOf(c);
        }
        return total;
    }

    /** Total size of the given folders as text, e.g. "0 KB", "12.5 KB", "3.2 MB". */
    public static String getCacheSize(String... dirs) {
        long bytes = 0;
        for (String d : dirs) bytes += sizeOf(new File(d));
        if (bytes < 1024 * 1024) {
            // For example, 12,800 bytes gives "12.5 KB" and 3,355,443 bytes gives "3.2 MB".
            return bytes == 0 ? "0 KB" : String.format(Locale.US, "%.1f KB", bytes / 1024f);
        }
        return String.format(Locale.US, "%.1f MB", bytes / (1024f * 1024f));
    }
}
