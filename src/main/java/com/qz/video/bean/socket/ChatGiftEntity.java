/*
 * Holds one gift report from the chat socket as plain fields, each with a getter and setter that
 * copy it unchanged. Numbers stay 0 and strings stay null until set, so a report lacking a key is
 * indistinguishable from one carrying 0 or null. The short names are kept as they stand.
 */
package com.qz.video.bean.socket;

import java.io.Serializable;
import java.util.List;

/** A gift sent in the call room, as the chat socket reports it. */
public class ChatGiftEntity implements Serializable {
    /**
     * Public while the rest are private, so it can be read or written both directly and through
     * its accessors.
     */
    public int gdid;
    private String gnm;
    private String nk;
    private String ulg;
    private int gcnt;
    private int gtp;
    private int type;
    /**
     * Cost and its type are separate ints, so reading the amount alone does not tell which
     * currency it was paid in.
     */
    private int cost;
    private int costtype;
    private int anitype;
    /**
     * The still picture and the animation are independent strings, and either may be null on its
     * own.
     */
    private String goodsPicUrl;
    private String goodsAniUrl;

    public int getGdid() { return gdid; }
    public void setGdid(int gdid) { this.gdid = gdid; }
    public String getGnm() { return gnm; }
    public void setGnm(String gnm) { this.gnm = gnm; }
    public String getNk() { return nk; }
    public void setNk(String nk) { this.nk = nk; }
    public String getUlg() { return ulg; }
    public void setUlg(String ulg) { this.ulg = ulg; }
    public int getGcnt() { return gcnt; }
    public void setGcnt(int gcnt) { this.gcnt = gcnt; }
    public int getGtp() { return gtp; }
    public void setGtp(int gtp) { this.gtp = gtp; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public int getCost() { return cost; }
    public void setCost(int cost) { this.cost = cost; }
    public int getCosttype() { return costtype; }
    public void setCosttype(int costtype) { this.costtype = costtype; }
    public int getAnitype() { return anitype; }
    public void setAnitype(int anitype) { this.anitype = anitype; }
    public String getGoodsPicUrl() { return goodsPicUrl; }
    public void setGoodsPicUrl(String goodsPicUrl) { this.goodsPicUrl = goodsPicUrl; }
    public String getGoodsAniUrl() { return goodsAniUrl; }
    public void setGoodsAniUrl(String goodsAniUrl) { this.goodsAniUrl = goodsAniUrl; }
}
