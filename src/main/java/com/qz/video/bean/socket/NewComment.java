/*
 * Holds one comment line of the call room as plain fields, each with a getter and setter that pass
 * the value through unchanged. Strings are null and the type is 0 until set.
 */
package com.qz.video.bean.socket;

import java.io.Serializable;
import java.util.List;

/** A comment line of the call room. */
public class NewComment implements Serializable {
    private String name;
    private String nickname;
    private String content;
    /**
     * Kept apart from content, so either or both may be present and a reader must choose which to
     * show.
     */
    private String customContent;
    /**
     * The int type defaults to 0 when never set.
     */
    private int type;
    private String logourl;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getNickname() { return nickname; }
    public void setNickname(String nickname) { this.nickname = nickname; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getCustomContent() { return customContent; }
    public void setCustomContent(String customContent) { this.customContent = customContent; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public String getLogourl() { return logourl; }
    public void setLogourl(String logourl) { this.logourl = logourl; }
}
