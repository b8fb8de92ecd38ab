// Stand-in for the JeffMony VideoDownloader's VideoTaskItem: one download and its progress.
package com.jeffmony.downloader.model;

/**
 * Carries only these fields, while the library's item also tracks the task state, the speed, and
 * the downloaded and total sizes.
 */
public class VideoTaskItem {
    private final String url;
    private final String coverUrl;
    private final String title;
    private final String groupName;
    private float percent;
    private String filePath;
    private int errorCode;

    public VideoTaskItem(String url, String coverUrl, String title, String groupName) {
        this.url = url;
        this.coverUrl = coverUrl;
        this.title = title;
        this.groupName = groupName;
    }

    public String getUrl() { return url; }
    public String getCoverUrl() { return coverUrl; }
    public String getTitle() { return title; }
    public String getGroupName() { return groupName; }
    public float getPercent() { return percent; }
    public void setPercent(float percent) { this.percent = percent; }
    public String getFilePath() { return filePath; }
    public void setFilePath(String filePath) { this.filePath = filePath; }
    public int getErrorCode() { return errorCode; }
    public void setErrorCode(int errorCode) { this.errorCode = errorCode; }
}
