package com.talteren.network.bean;

import java.io.Serializable;

/** One option of the "mine" option grid: title, icon, where it leads, and its unread count. */
public class PersonalListEntity implements Serializable {
    private String title;
    private String thumb;
    private String url;
    private String redirect;
    private boolean is_share;
    /** 100 = guard list, 101 = invite friends. */
    private int type;
    private int unRead;

    public String getTitle() { return title; }
    public String getThumb() { return thumb; }
    public String getUrl() { return url; }
    public String getRedirect() { return redirect; }
    public boolean isIs_share() { return is_share; }
    public int getType() { return type; }
    public int getUnRead() { return unRead; }
}
