// Stand-in for the JeffMony VideoDownloader's VideoDownloadConfig (library not served by a registry).
package com.jeffmony.downloader;

public class VideoDownloadConfig {
    final String cacheRoot;
    final int readTimeOut;
    final int connTimeOut;
    final int concurrentCount;

    VideoDownloadConfig(String cacheRoot, int readTimeOut, int connTimeOut, int concurrentCount) {
        this.cacheRoot = cacheRoot;
        this.readTimeOut = readTimeOut;
        this.connTimeOut = connTimeOut;
        this.concurrentCount = concurrentCount;
    }

    public String getCacheRoot() {
        return cacheRoot;
    }
}
