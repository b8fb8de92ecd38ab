/*
 * Holds five int counters used by both topics and posts. Each counter has a setter, so a displayed
 * count can be changed in place without reloading the owner.
 */
package com.talteren.network.bean.cycle;

import java.io.Serializable;

/** Counters of a topic or a post. */
public class CycleStatistics implements Serializable {
    /**
     * Plain ints with no bounds: each setter stores any value, negatives included, and nothing
     * ties these counters to a post's star flag.
     */
    private int starCount;
    private int playCount;
    private int commentCount;
    private int giftCount;
    private int productCount;

    public int getStarCount() { return starCount; }
    public void setStarCount(int starCount) { this.starCount = starCount; }
    public int getPlayCount() { return playCount; }
    public void setPlayCount(int playCount) { this.playCount = playCount; }
    public int getCommentCount() { return commentCount; }
    public void setCommentCount(int commentCount) { this.commentCount = commentCount; }
    public int getGiftCount() { return giftCount; }
    public void setGiftCount(int giftCount) { this.giftCount = giftCount; }
    public int getProductCount() { return productCount; }
    public void setProductCount(int productCount) { this.productCount = productCount; }
}
