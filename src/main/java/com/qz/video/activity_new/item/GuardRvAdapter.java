package com.qz.video.activity_new.item;

import android.content.Context;

import com.lorvedor.module.livestudio.bean.message.GuardListMember;
import com.qz.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.qz.video.adapter.base_adapter.ItemDelegate;

/** The guard-user list, rows bound by GuardUserItem (showDeadline: days left and a recharge button, else a follow box). */
public class GuardRvAdapter extends CommonBaseRvAdapter<GuardListMember> {
    private final boolean showDeadline;
    private final OnGuardItemClickListener listener;

    public GuardRvAdapter(Context context, boolean showDeadline, OnGuardItemClickListener listener) {
        super(context);
        this.showDeadline = showDeadline;
        this.listener = listener;
    }

    @Override
    protected ItemDelegate<GuardListMember> createItemDelegate(int viewType) {
        return new GuardUserItem(context, showDeadline, listener);
    }

    /** A row's recharge button (own guards) or follow box (an anchor's guards), by position. */
    public interface OnGuardItemClickListener {
        void onRechargeClick(int position);

        void onFollowClick(int position);
    }
}
