package com.qj.videocache.proxy;

import android.content.Context;

import java.io.File;

/**
 * Maps a video url to its local copy in the app's video cache: a fully cached video plays from the
 * file, anything else from the network.
 */
public class VideoCacheProxy {
    private static VideoCacheProxy instance;
    private final File cacheDir;

    private VideoCacheProxy(Context context) {
        cacheDir = new File(context.getCacheDir(), "video-cache");
    }

    public static synchronized VideoCacheProxy getInstance(Context context) {
        if (instance == null) instance = new VideoCacheProxy(context.getApplicationContext());
        return instance;
    }

    /** The cache file of [url] (it may not exist yet). */
    public File cacheFile(String url) {
        return new File(cacheDir, Integer.toHexString(url.hashCode()) + ".cache");
    }

    /** "file://" of the cached copy when it is complete, else [url] unchanged. */
    public String getProxyUrl(String url) {
        if (url == null) return null;
        File file = cacheFile(url);
        return file.isFile() ? "file://" + file.getAbsolutePath() : url;
    }

    /** Ends this proxy; the next getInstance makes a fresh one. */
    public void shutdown() {
        synchronized (VideoCacheProxy.class) {
            if (instance == this) instance = null;
        }
    }
}
