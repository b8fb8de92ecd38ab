/*
 * Picks one of two delegates per reply and keeps every reply-row delegate it makes. Because of
 * that, later changes to the author name or the action listener reach rows already made as well as
 * new ones.
 */
package com.qz.video.adapter_new;

import android.content.Context;

import com.qz.video.activity_new.item.EmptyTrendsItem;
import com.qz.video.activity_new.item.ReplyAdapterItem;
import com.qz.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.qz.video.adapter.base_adapter.ItemDelegate;
import com.talteren.network.bean.ReplyEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Replies of a trend: a reply row for each reply, the empty-trends row for the placeholder entry
 * (a reply without a writer). The trend author's name decides who may delete replies.
 */
public class ReplyRvAdapter extends CommonBaseRvAdapter<ReplyEntity> {
    private String authorName;
    private ReplyAdapterItem.OnReplyActionListener listener;
    private final List<ReplyAdapterItem> rows = new ArrayList<>();

    public ReplyRvAdapter(Context context, String authorName) {
        super(context);
        this.authorName = authorName;
    }

    @Override
    public int getItemViewType(int position) {
        ReplyEntity reply = mDataList.get(position);
        // A null entry also gets the reply row; only a non-null reply without user info is the
        // placeholder (type 1).
        return reply == null || reply.getUserInfo() != null ? 0 : 1;
    }

    @Override
    protected ItemDelegate<ReplyEntity> createItemDelegate(int viewType) {
        if (viewType == 1) return new EmptyTrendsItem(mContext);
        ReplyAdapterItem row = new ReplyAdapterItem(mContext, authorName);
        row.setReplyListener(listener);
        rows.add(row);
        return row;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
        // Kept rows get the name through setCurrentUserName, and the redraw then rebinds every row
        // with it.
        for (ReplyAdapterItem row : rows) row.setCurrentUserName(authorName);
        notifyDataSetChanged();
    }

    public void setOnReplyActionListener(ReplyAdapterItem.OnReplyActionListener listener) {
        this.listener = listener;
        // No redraw here; kept rows only get the new listener.
        for (ReplyAdapterItem row : rows) row.setReplyListener(listener);
    }
}
