/*
 * Serializable profile of a post or comment author: account name, nickname, avatar, location,
 * gender, age, levels, flags and numeric user id. Only name, nickname and followed have setters.
 * The other fields keep the value given when the object was built, or 0, false or null otherwise.
 */
package com.talteren.network.bean.cycle;

import java.io.Serializable;

/** The author of a post or comment as the moments endpoints send it. */
public class CycleUserInfo implements Serializable {
    private String name;
    private String nickname;
    private String logoUrl;
    private String location;
    private String gender;
    private int age;
    private boolean cycleCertification;
    /**
     * followed is the only flag with a setter, so it can be changed in place after a follow or
     * unfollow without rebuilding the author.
     */
    private boolean followed;
    private int level;
    private int vipLevel;
    private int nobleLevel;
    private long userId;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getNickname() { return nickname; }
    public void setNickname(String nickname) { this.nickname = nickname; }
    public String getLogoUrl() { return logoUrl; }
    public String getLocation() { return location; }
    public String getGender() { return gender; }
    public int getAge() { return age; }
    public boolean getCycleCertification() { return cycleCertification; }
    public boolean getFollowed() { return followed; }
    public void setFollowed(boolean followed) { this.followed = followed; }
    public int getLevel() { return level; }
    public int getVipLevel() { return vipLevel; }
    public int getNobleLevel() { return nobleLevel; }
    public long getUserId() { return userId; }
}
