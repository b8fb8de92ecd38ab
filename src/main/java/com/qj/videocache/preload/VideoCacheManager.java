package com.qj.videocache.preload;

import android.content.Context;

import com.qj.videocache.proxy.VideoCacheProxy;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Fetches the videos of a feed ahead of playback into the video cache, one at a time; a finished
 * copy is then played locally through {@link VideoCacheProxy}.
 */
public class VideoCacheManager {
    private static VideoCacheManager instance;
    private final VideoCacheProxy proxy;
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private final Map<String, Integer> pending = new ConcurrentHashMap<>();

    private VideoCacheManager(Context context) {
        proxy = VideoCacheProxy.getInstance(context);
    }

    public static synchronized VideoCacheManager getInstance(Context context) {
        if (instance == null) instance = new VideoCacheManager(context.getApplicationContext());
        return instance;
    }

    /** Caches [url] (the feed row [position] asks for it) unless it is cached or on its way. */
    public void preload(final String url, int position) {
        if (url == null || url.isEmpty() || proxy.cacheFile(url).isFile() || pending.putIfAbsent(url, position) != null) return;
        worker.execute(() -> {
            File target = proxy.cacheFile(url);
            File part = new File(target.getPath() + ".part");
            try {
                target.getParentFile().mkdirs();
                HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                    byte[] buf = new byte[8192];
                    int n;
                    while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
                }
                part.renameTo(target);
            } catch (Exception e) {
                part.delete();
            } finally {
                pending.remove(url);
            }
        });
    }
}
