package com.qz.video.bean;

import java.io.Serializable;

/** A fan group in the fan-group rank (app/fans/group/rank): its anchor, group name, level and experience; rank set by the list. */
public class FansRankEntity implements Serializable {
    private String name;
    private String nickname;
    private String logoUrl;
    private String groupName;
    private int level;
    private long exp;
    private int rank;

    public String getName() { return name; }
    public String getNickname() { return nickname; }
    public String getLogoUrl() { return logoUrl; }
    public String getGroupName() { return groupName; }
    public int getLevel() { return level; }
    public long getExp() { return exp; }
    public int getRank() { return rank; }
    public void setRank(int rank) { this.rank = rank; }
}
