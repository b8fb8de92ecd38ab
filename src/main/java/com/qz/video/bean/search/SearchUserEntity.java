package com.qz.video.bean.search;

import java.io.Serializable;

/** A user found by app/search/info; isFollowed/isFans are 1 when the viewer follows him / he follows the viewer. */
public class SearchUserEntity implements Serializable {
    private String name;
    private String nickname;
    private String logoUrl;
    private String gender;
    private String signature;
    private int isFollowed;
    private int isFans;

    public String getName() { return name; }
    public String getNickname() { return nickname; }
    public String getLogoUrl() { return logoUrl; }
    public String getGender() { return gender; }
    public String getSignature() { return signature; }
    public int getIsFollowed() { return isFollowed; }
    public void setIsFollowed(int isFollowed) { this.isFollowed = isFollowed; }
    public int getIsFans() { return isFans; }
}
