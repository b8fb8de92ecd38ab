// Stand-in for the JeffMony VideoDownloader's VideoStorageUtils.
package com.jeffmony.downloader.utils;

import android.content.Context;

import java.io.File;

public class VideoStorageUtils {
    public static File getVideoCacheDir(Context context) {
        return new File(context.getExternalFilesDir("Video"), "jeffmony_videos");
    }
}
