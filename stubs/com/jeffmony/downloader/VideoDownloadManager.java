// Stand-in for the JeffMony VideoDownloader's VideoDownloadManager: downloads a plain file over
// HTTP into the cache root on a worker thread and reports on the main thread.
package com.jeffmony.downloader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.jeffmony.downloader.listener.DownloadListener;
import com.jeffmony.downloader.model.VideoTaskItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class VideoDownloadManager {
    private static final VideoDownloadManager INSTANCE = new VideoDownloadManager();
    private final Handler main = new Handler(Looper.getMainLooper());
    private ExecutorService executor = Executors.newFixedThreadPool(3);
    private VideoDownloadConfig config;
    private DownloadListener listener;

    public static VideoDownloadManager getInstance() {
        return INSTANCE;
    }

    public void initConfig(VideoDownloadConfig config) {
        this.config = config;
        executor = Executors.newFixedThreadPool(Math.max(1, config.concurrentCount));
    }

    public void setGlobalDownloadListener(DownloadListener listener) {
        this.listener = listener;
    }

    public void startDownload(final VideoTaskItem item) {
        final DownloadListener l = listener;
        if (config == null) config = new VideoDownloadConfig(System.getProperty("java.io.tmpdir"), 60000, 60000, 3);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                post(l, item, 0);
                try {
                    File dir = new File(config.cacheRoot);
                    dir.mkdirs();
                    File out = new File(dir, Integer.toHexString(item.getUrl().hashCode()) + ".mp4");
                    HttpURLConnection conn = (HttpURLConnection) new URL(item.getUrl()).openConnection();
                    conn.setConnectTimeout(config.connTimeOut);
                    conn.setReadTimeout(config.readTimeOut);
                    long total = conn.getContentLengthLong();
                    long done = 0;
                    try (InputStream in = conn.getInputStream(); OutputStream os = new FileOutputStream(out)) {
                        byte[] buf = new byte[8192];
                        int n;
                        while ((n = in.read(buf)) > 0) {
                            os.write(buf, 0, n);
                            done += n;
                            if (total > 0 && done < total) {
                                item.setPercent(done * 100f / total);
                                post(l, item, 1);
                            }
                        }
                    }
                    item.setFilePath(out.getAbsolutePath());
                    item.setPercent(100f);
                    post(l, item, 2);
                } catch (Exception e) {
                    item.setErrorCode(-1);
                    post(l, item, 3);
                }
            }
        });
    }

    private void post(final DownloadListener l, final VideoTaskItem item, final int what) {
        if (l == null) return;
        main.post(new Runnable() {
            @Override
            public void run() {
                if (what == 0) l.onDownloadStart(item);
                else if (what == 1) l.onDownloadProgress(item);
                else if (what == 2) l.onDownloadSuccess(item);
                else l.onDownloadError(item);
            }
        });
    }

    public static class Build {
        private final Context context;
        private String cacheRoot;
        private int readTimeOut = 60000;
        private int connTimeOut = 60000;
        private int concurrentCount = 3;

        public Build(Context context) {
            this.context = context;
        }

        public Build setCacheRoot(String root) { cacheRoot = root; return this; }
        public Build setTimeOut(int readTimeOut, int connTimeOut) { this.readTimeOut = readTimeOut; this.connTimeOut = connTimeOut; return this; }
        public Build setConcurrentCount(int count) { concurrentCount = count; return this; }
        /**
         * In this stub, this setter and setShouldM3U8Merged only return the builder, since the
         * stub fetches a single file as is. The library uses them to skip certificate checks and
         * to merge M3U8 segments into one file.
         */
        public Build setIgnoreCertErrors(boolean ignore) { return this; }
        public Build setShouldM3U8Merged(boolean merged) { return this; }

        public VideoDownloadConfig buildConfig() {
            String root = cacheRoot != null ? cacheRoot : context.getCacheDir().getAbsolutePath();
            return new VideoDownloadConfig(root, readTimeOut, connTimeOut, concurrentCount);
        }
    }
}
