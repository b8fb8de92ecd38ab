package com.qz.video.bean.socket;

import java.io.Serializable;
import java.util.List;

/** A user watching the call, as the chat socket reports them. */
public class WatchingUserEntity implements Serializable, Comparable<WatchingUserEntity> {
    private String name;
    private String nickname;
    private String logourl;
    private int riceRanking;
    private int riceYearRanking;
    private String fgt;
    private int noble_level;
    private String uiid;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getNickname() { return nickname; }
    public void setNickname(String nickname) { this.nickname = nickname; }
    public String getLogourl() { return logourl; }
    public void setLogourl(String logourl) { this.logourl = logourl; }
    public int getRiceRanking() { return riceRanking; }
    public void setRiceRanking(int riceRanking) { this.riceRanking = riceRanking; }
    public int getRiceYearRanking() { return riceYearRanking; }
    public void setRiceYearRanking(int riceYearRanking) { this.riceYearRanking = riceYearRanking; }
    /** Fans-group tag shown with the avatar. */
    public String getFgt() { return fgt; }

    public int getNoble_level() { return noble_level; }
    public void setNoble_level(int noble_level) { this.noble_level = noble_level; }
    /** Id of the user's mount (entrance) image. */
    public String getUiid() { return uiid; }
    public void setUiid(String uiid) { this.uiid = uiid; }

    /** Top contributors of the month first, then of the year; otherwise the arrival order stays. */
    @Override
    public int compareTo(WatchingUserEntity o) {
        if (riceRanking != o.riceRanking) return o.riceRanking - riceRanking;
        return o.riceYearRanking - riceYearRanking;
    }
}
