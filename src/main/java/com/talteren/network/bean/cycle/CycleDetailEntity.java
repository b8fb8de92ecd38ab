/*
 * Holds one post: its author, topic, counters, media and paid-read fields. Only canReadFull and
 * star have setters, so those two can be changed on the loaded object; the rest are read-only.
 */
package com.talteren.network.bean.cycle;

import java.io.Serializable;
import java.util.List;

/** One post: productType 1 is a video, 2 a set of images. */
public class CycleDetailEntity implements Serializable {
    private int id;
    private int productType;
    private int topicId;
    private String topicTitle;
    private CycleUserInfo userInfo;
    private CycleStatistics statistics;
    /**
     * Per the class comment, a video post uses videoUrl and an image post uses imageListUrl.
     * Nothing here checks that the matching one is set.
     */
    private String videoUrl;
    private List<String> imageListUrl;
    private String text;
    private String coverUrl;
    /**
     * Settable, so a caller can mark this post as fully readable without reloading it.
     */
    private boolean canReadFull;
    private int previewSize;
    private int price;
    /**
     * setStar does not touch statistics. Its starCount stays in step only if the caller also calls
     * setStarCount.
     */
    private boolean star;
    private List<CycleUserInfo> atUserList;

    public int getId() { return id; }
    public int getProductType() { return productType; }
    public int getTopicId() { return topicId; }
    public String getTopicTitle() { return topicTitle; }
    public CycleUserInfo getUserInfo() { return userInfo; }
    public CycleStatistics getStatistics() { return statistics; }
    public String getVideoUrl() { return videoUrl; }
    public List<String> getImageListUrl() { return imageListUrl; }
    public String getText() { return text; }
    public String getCoverUrl() { return coverUrl; }
    public boolean getCanReadFull() { return canReadFull; }
    public void setCanReadFull(boolean canReadFull) { this.canReadFull = canReadFull; }
    public int getPreviewSize() { return previewSize; }
    public int getPrice() { return price; }
    public boolean getStar() { return star; }
    public void setStar(boolean star) { this.star = star; }
    public List<CycleUserInfo> getAtUserList() { return atUserList; }
}
