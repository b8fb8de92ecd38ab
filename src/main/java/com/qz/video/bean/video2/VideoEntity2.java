/*
 * Holds a video or live in the newer list format as plain fields, each with a getter and setter
 * that pass the value through unchanged. VideoEntity.getVideoEntity2 fills a new instance with
 * only vid, living, socket address, title, thumb and nickname. A converted entity therefore shows
 * null or 0 for the rest.
 */
package com.qz.video.bean.video2;

import java.io.Serializable;
import java.util.List;

/** A video or live in the newer list format. */
public class VideoEntity2 implements Serializable {
    private String vid;
    /**
     * Not set by the VideoEntity conversion, so it is null on converted entities.
     */
    private String name;
    private String nickname;
    private String logourl;
    private String thumb;
    private String title;
    private String topicTitle;
    /**
     * An int here, while SearchVideoEntity stores the same idea as a boolean, so values from the
     * two must be mapped when mixed.
     */
    private int living;
    private int permission;
    /**
     * A long, and 0 both when unknown and when the entity came from VideoEntity.
     */
    private long watchCount;
    /**
     * Host and port together form the chat socket address and are copied as a pair from
     * VideoEntity, with the port 0 when absent.
     */
    private String hcs_ip;
    private int hcs_port;

    public String getVid() { return vid; }
    public void setVid(String vid) { this.vid = vid; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getNickname() { return nickname; }
    public void setNickname(String nickname) { this.nickname = nickname; }
    public String getLogourl() { return logourl; }
    public void setLogourl(String logourl) { this.logourl = logourl; }
    public String getThumb() { return thumb; }
    public void setThumb(String thumb) { this.thumb = thumb; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getTopicTitle() { return topicTitle; }
    public void setTopicTitle(String topicTitle) { this.topicTitle = topicTitle; }
    public int getLiving() { return living; }
    public void setLiving(int living) { this.living = living; }
    public int getPermission() { return permission; }
    public void setPermission(int permission) { this.permission = permission; }
    public long getWatchCount() { return watchCount; }
    public void setWatchCount(long watchCount) { this.watchCount = watchCount; }
    public String getHcs_ip() { return hcs_ip; }
    public void setHcs_ip(String hcs_ip) { this.hcs_ip = hcs_ip; }
    public int getHcs_port() { return hcs_port; }
    public void setHcs_port(int hcs_port) { this.hcs_port = hcs_port; }
}
