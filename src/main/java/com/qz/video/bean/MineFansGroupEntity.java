/*
 * One class serves every row kind of the fan-group lists, chosen by dataType, so the fields a kind
 * does not use keep their defaults of 0, false or null. Each field except stealth has both a
 * getter and a setter. These rows are also the list elements of MemberListEntity and
 * FansOptionsEntity.MemberList.
 */
package com.qz.video.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A row of the fan-group lists: a fan group the user joined (its anchor, name, level, expiry) or a member of
 * the user's own group. {@code dataType}: 1 the own group's header, 2 a group or member row, 3 "no members yet".
 */
public class MineFansGroupEntity implements Serializable {
    private String name;
    private String nickname;
    private String logoUrl;
    private String groupName;
    private int level;
    private int fid;
    private int monthRank;
    private long expOfMonth;
    private int memberCount;
    /**
     * Has a getter but no setter, so it stays false unless it is filled by direct field access,
     * such as field-based deserialization.
     */
    private boolean stealth;
    private boolean anchor;
    private boolean showRenew;
    /**
     * Stays 0 when unset, which matches none of the documented kinds 1, 2 or 3.
     */
    private int dataType;
    /**
     * May be null; nothing here defaults it to an empty list.
     */
    private List<String> logoList;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getNickname() { return nickname; }
    public void setNickname(String nickname) { this.nickname = nickname; }
    public String getLogoUrl() { return logoUrl; }
    public void setLogoUrl(String logoUrl) { this.logoUrl = logoUrl; }
    public String getGroupName() { return groupName; }
    public void setGroupName(String groupName) { this.groupName = groupName; }
    public int getLevel() { return level; }
    public void setLevel(int level) { this.level = level; }
    public int getFid() { return fid; }
    public void setFid(int fid) { this.fid = fid; }
    public int getMonthRank() { return monthRank; }
    public void setMonthRank(int monthRank) { this.monthRank = monthRank; }
    public long getExpOfMonth() { return expOfMonth; }
    public void setExpOfMonth(long expOfMonth) { this.expOfMonth = expOfMonth; }
    public int getMemberCount() { return memberCount; }
    public void setMemberCount(int memberCount) { this.memberCount = memberCount; }
    public boolean getStealth() { return stealth; }
    public boolean isAnchor() { return anchor; }
    public void setAnchor(boolean anchor) { this.anchor = anchor; }
    public boolean isShowRenew() { return showRenew; }
    public void setShowRenew(boolean showRenew) { this.showRenew = showRenew; }
    public int getDataType() { return dataType; }
    public void setDataType(int dataType) { this.dataType = dataType; }
    public List<String> getLogoList() { return logoList; }
    public void setLogoList(List<String> logoList) { this.logoList = logoList; }
}
