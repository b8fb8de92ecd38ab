package com.qz.video.activity_new.item;

/** The guard-user list (rows bound by GuardUserItem); so far only its row listener is used. */
public class GuardRvAdapter {
    /** A row's recharge button (own guards) or follow box (an anchor's guards), by position. */
    public interface OnGuardItemClickListener {
        void onRechargeClick(int position);

        void onFollowClick(int position);
    }
}
