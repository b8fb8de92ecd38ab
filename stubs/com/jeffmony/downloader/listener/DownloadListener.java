// Stand-in for the JeffMony VideoDownloader's DownloadListener: events of a download.
package com.jeffmony.downloader.listener;

import com.jeffmony.downloader.model.VideoTaskItem;

public abstract class DownloadListener {
    public void onDownloadStart(VideoTaskItem item) {}
    public void onDownloadProgress(VideoTaskItem item) {}
    public void onDownloadSuccess(VideoTaskItem item) {}
    public void onDownloadError(VideoTaskItem item) {}
}
