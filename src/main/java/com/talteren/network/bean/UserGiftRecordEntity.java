package com.talteren.network.bean;

import java.io.Serializable;

/** One gift a user received: the sender and the gift with its count. */
public class UserGiftRecordEntity implements Serializable {
    private String name;
    private String nickname;
    private String goodsIcon;
    private String goodsCount;

    public String getName() { return name; }
    public String getNickname() { return nickname; }
    public String getGoodsIcon() { return goodsIcon; }
    public String getGoodsCount() { return goodsCount; }
}
