package com.qz.video.bean.video;

/** One choice of who may watch a video (e.g. public, friends, chosen users): its title and an optional hint. */
public class VideoPermissionOptionEntity {
    private String title;
    private String hint;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getHint() { return hint; }
    public void setHint(String hint) { this.hint = hint; }
}
