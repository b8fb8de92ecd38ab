package com.qz.video.bean;

import java.io.Serializable;

/** A live or replay near the user: cover, anchor, state, distance (m) and viewers. */
public class VideoInfoEntity implements Serializable {
    private String vid;
    private String thumb;
    private String nickname;
    /** 0 = replay, else live. */
    private int living;
    private int distance;
    private int vip;
    private int watching_count;

    public String getVid() { return vid; }
    public String getThumb() { return thumb; }
    public String getNickname() { return nickname; }
    public int getLiving() { return living; }
    public int getDistance() { return distance; }
    public int getVip() { return vip; }
    public int getWatching_count() { return watching_count; }
}
