/*
 * Holds a live or video as plain fields with getters and setters, including the socket host and
 * port for a call room. getVideoEntity2 copies the shared fields into a fresh VideoEntity2, so
 * code that takes the newer format can be fed from this one.
 */
package com.qz.video.bean.video;

import com.qz.video.bean.video2.VideoEntity2;

import java.io.Serializable;

/** A live or video; for a call room also the chat socket address (hcs_ip:hcs_port). */
public class VideoEntity implements Serializable {
    private String vid;
    /**
     * The only field that getVideoEntity2 does not copy, so it is lost in the conversion.
     */
    private String nid;
    private int living;
    private String hcs_ip;
    private int hcs_port;
    private String title;
    private String thumb;
    private String nickname;

    public String getVid() { return vid; }
    public void setVid(String vid) { this.vid = vid; }
    public String getNid() { return nid; }
    public void setNid(String nid) { this.nid = nid; }
    public int getLiving() { return living; }
    public void setLiving(int living) { this.living = living; }
    public String getHcs_ip() { return hcs_ip; }
    public void setHcs_ip(String hcs_ip) { this.hcs_ip = hcs_ip; }
    public int getHcs_port() { return hcs_port; }
    public void setHcs_port(int hcs_port) { this.hcs_port = hcs_port; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getThumb() { return thumb; }
    public void setThumb(String thumb) { this.thumb = thumb; }
    public String getNickname() { return nickname; }
    public void setNickname(String nickname) { this.nickname = nickname; }

    /** The same video in the newer format. */
    public VideoEntity2 getVideoEntity2() {
        // A new object is built on every call, so later changes to this entity do not reach copies
        // already handed out. The copy's name, logourl, topicTitle, permission and watchCount stay
        // null or 0 because this class has no such fields.
        VideoEntity2 e = new VideoEntity2();
        e.setVid(vid);
        e.setLiving(living);
        e.setHcs_ip(hcs_ip);
        e.setHcs_port(hcs_port);
        e.setTitle(title);
        e.setThumb(thumb);
        e.setNickname(nickname);
        return e;
    }
}
