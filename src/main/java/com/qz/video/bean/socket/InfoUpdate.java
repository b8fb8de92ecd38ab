/*
 * Holds room counters pushed over the chat socket, each with a getter and setter that copy the
 * value unchanged. Fields not yet set read as 0.
 */
package com.qz.video.bean.socket;

import java.io.Serializable;
import java.util.List;

/** Room counters from the chat socket. */
public class InfoUpdate implements Serializable {
    /**
     * Both counts are longs so large totals do not overflow, while the progress below is an int.
     */
    private long riceRoll_count;
    private long watching_count;
    private int anchor_exp_progress;

    public long getRiceRoll_count() { return riceRoll_count; }
    public void setRiceRoll_count(long riceRoll_count) { this.riceRoll_count = riceRoll_count; }
    public long getWatching_count() { return watching_count; }
    public void setWatching_count(long watching_count) { this.watching_count = watching_count; }
    public int getAnchor_exp_progress() { return anchor_exp_progress; }
    public void setAnchor_exp_progress(int anchor_exp_progress) { this.anchor_exp_progress = anchor_exp_progress; }
}
