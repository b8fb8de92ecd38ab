/*
 * Binder shared by the rows of a notice list. It fills a row from a LiveNoticeEntity, decides
 * whether the notice belongs to the signed-in user and sends subscribe toggles to the server.
 * After a successful toggle it updates the entity in place and tells the optional listener; it
 * doesn't redraw the row itself.
 */
package com.qz.video.adapter.item;

import android.view.View;
import android.widget.CheckedTextView;

import com.lorvedor.sdk.network.observer.ResponseObserver;
import com.qz.video.adapter.base.recycler.CommonRcvAdapter;
import com.qz.video.app.YZBApplication;
import com.qz.video.bean.LiveNoticeEntity;
import com.qz.video.utils.UserViewUtils;
import com.rockingzoo.R;

import app.lotus.api.LotusApi;

/** A live-notice row: cover, title, author, subscriptions; subscribe toggle, long press (own notice) to delete. */
public class NoticeAdapterItem {
    private final OnNoticeActionListener listener;

    public NoticeAdapterItem(OnNoticeActionListener listener) {
        this.listener = listener;
    }

    public void bind(CommonRcvAdapter.Holder holder, final LiveNoticeEntity notice) {
        View row = holder.itemView;
        UserViewUtils.loadImage(row.getContext(), notice.getThumb(), holder.get(R.id.notice_cover), R.drawable.load_logo_icon_big);
        holder.<android.widget.TextView>get(R.id.notice_title).setText(notice.getTitle());
        holder.<android.widget.TextView>get(R.id.notice_nick_name).setText(notice.getNickname());
        holder.<android.widget.TextView>get(R.id.notice_subscribe_number).setText(String.valueOf(notice.getSubscribe_count()));
        // Only living == 1 shows the live badge; any other value hides it.
        holder.get(R.id.notice_in_living).setVisibility(notice.getLiving() == 1 ? View.VISIBLE : View.GONE);
        // A notice is the user's own when its name equals the signed-in user's name. With no
        // signed-in user, or no name on the notice, it isn't.
        final boolean own = YZBApplication.getUserInfo() != null && notice.getName() != null
                && notice.getName().equals(YZBApplication.getUserInfo().getName());
        CheckedTextView button = holder.get(R.id.notice_button);
        button.setVisibility(own ? View.GONE : View.VISIBLE);
        button.setChecked(notice.getSubscribe() == 1);
        // Both the text and the checked state come from subscribe == 1; any other value counts as
        // not subscribed.
        button.setText(notice.getSubscribe() == 1 ? R.string.subscribed : R.string.subscribe);
        // The click captures this bind's entity, so the toggle acts on the notice the row showed
        // when it was bound.
        button.setOnClickListener(v -> subscribe(notice));
        // A notice that isn't the user's own gets a null listener. This clears a listener left
        // over from an own notice when the view is reused.
        row.setOnLongClickListener(own ? v -> {
            if (listener != null) listener.onItemLongClick(v, notice);
            return true;
        } : null);
    }

    /** Toggles the subscription; the row changes once the server agreed. */
    private void subscribe(final LiveNoticeEntity notice) {
        // The direction is the opposite of the current state: subscribe 1 unsubscribes, and any
        // other value subscribes.
        final boolean subscribing = notice.getSubscribe() != 1;
        LotusApi.setNoticeSubscribe(notice.getNid(), subscribing).subscribe(new ResponseObserver<Object, Object>() {
            @Override
            public void onSuccess(Object o) {
                notice.setSubscribe(subscribing ? 1 : 0);
                // The count moves the same way, e.g. 5 becomes 6 when subscribing and 4 when
                // unsubscribing. On failure nothing changes, because only success is handled.
                notice.setSubscribe_count(notice.getSubscribe_count() + (subscribing ? 1 : -1));
                if (listener != null) listener.onDataChanged();
            }
        });
    }

    public interface OnNoticeActionListener {
        void onItemLongClick(View view, LiveNoticeEntity notice);

        void onDataChanged();
    }
}
