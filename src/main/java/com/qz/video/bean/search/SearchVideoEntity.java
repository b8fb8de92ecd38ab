/*
 * Holds one search hit as read-only fields filled by deserialization. Only the getters are
 * exposed, and there are no setters.
 */
package com.qz.video.bean.search;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A living room or a video found by app/search/info. */
public class SearchVideoEntity implements Serializable {
    private String vid;
    /**
     * The annotation names the same key as the field, so the JSON key stays fixed if the field is
     * ever renamed.
     */
    @SerializedName("living")
    private boolean living;
    private String thumb;
    private String nickname;
    /**
     * Public and without a getter, so it is read directly.
     */
    public String name;
    private int permission;
    private long watchCount;
    private String title;
    private String topicTitle;

    public String getVid() { return vid; }
    public boolean isLiving() { return living; }
    public String getThumb() { return thumb; }
    public String getNickname() { return nickname; }
    public int getPermission() { return permission; }
    public long getWatchCount() { return watchCount; }
    public String getTitle() { return title; }
    public String getTopicTitle() { return topicTitle; }
}
