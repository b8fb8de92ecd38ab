/*
 * Adapter for a notice list in which an entry pinned at 110 is drawn as a header carrying the
 * empty hint, and every other entry as a notice row filled by a NoticeAdapterItem. The view type
 * and the bind branch test the same pinned value, so the two always agree.
 */
package com.qz.video.adapter.recycler;

import android.content.Context;
import android.view.View;

import com.qz.video.adapter.base.recycler.CommonRcvAdapter;
import com.qz.video.adapter.item.NoticeAdapterItem;
import com.qz.video.bean.LiveNoticeEntity;
import com.rockingzoo.R;

import java.util.List;

/** Live notices with a leading header entry (pinned 110) that shows the empty hint when there are none. */
public class NoticeRcvAdapter extends CommonRcvAdapter<LiveNoticeEntity> {
    private static final int PINNED_HEADER = 110;
    /** Which notice list this is (2: the home notice page). */
    private final int listType;
    /**
     * Starts without a listener. Until setOnNoticeActionListener is called, a subscribe toggle
     * updates the entity but triggers no refresh, and long presses do nothing.
     */
    private NoticeAdapterItem item = new NoticeAdapterItem(null);

    public NoticeRcvAdapter(Context context, List<LiveNoticeEntity> notices, int listType) {
        super(context, notices);
        this.listType = listType;
    }

    public void setOnNoticeActionListener(NoticeAdapterItem.OnNoticeActionListener listener) {
        item = new NoticeAdapterItem(listener);
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 selects the header layout and 0 the notice layout.
        return mItems.get(position).getPinned() == PINNED_HEADER ? 1 : 0;
    }

    @Override
    protected int getLayoutId(int viewType) {
        return viewType == 1 ? R.layout.item_notice_header : R.layout.item_ys_notice;
    }

    @Override
    protected void bind(Holder holder, LiveNoticeEntity notice, int position) {
        if (notice.getPinned() == PINNED_HEADER) {
            holder.get(R.id.tv_notice_empty).setVisibility(notice.showEmptyView ? View.VISIBLE : View.GONE);
        } else {
            item.bind(holder, notice);
        }
    }
}
