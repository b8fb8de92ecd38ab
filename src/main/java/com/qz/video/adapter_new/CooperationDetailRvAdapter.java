/*
 * Shows one cooperation as a mixed list: the adapter picks a view type from each element's class,
 * and the matching delegate binds it. Live notices and videos are bound by the two inner
 * delegates, and every other element by the header delegate. Taps on all three row kinds go to one
 * CooperationListener that the caller sets. The inner delegates read that listener at tap time, so
 * while it is null their taps are ignored. Of the listener's methods, the rows defined here call
 * only onVideoClick, onNoticeClick, onSubscribeClick and onDeleteClick.
 */
package com.qz.video.adapter_new;

import android.content.Context;
import android.view.View;
import android.widget.CheckedTextView;

import com.qz.video.adapter.base_adapter.CommonBaseRVHolder;
import com.qz.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.qz.video.adapter.base_adapter.ItemDelegate;
import com.qz.video.adapter_new.item.CooperationDetailAdapterItem;
import com.qz.video.app.YZBApplication;
import com.qz.video.bean.LiveNoticeEntity;
import com.qz.video.bean.video.VideoEntity;
import com.qz.video.utils.UserViewUtils;
import com.rockingzoo.R;

/** A cooperation's page: its header (CooperationEntity), live notices and videos. */
public class CooperationDetailRvAdapter extends CommonBaseRvAdapter<Object> {
    /**
     * View-type codes returned by getItemViewType and handed back to createItemDelegate; they only
     * have to differ from each other.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_NOTICE = 1;
    private static final int TYPE_VIDEO = 2;
    private CooperationListener listener;

    public CooperationDetailRvAdapter(Context context) {
        super(context);
    }

    public void setCooperationListener(CooperationListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Any element that is neither a LiveNoticeEntity nor a VideoEntity, a null one included,
        // goes to the header delegate.
        Object item = mDataList.get(position);
        return item instanceof LiveNoticeEntity ? TYPE_NOTICE : item instanceof VideoEntity ? TYPE_VIDEO : TYPE_HEADER;
    }

    @Override
    protected ItemDelegate<Object> createItemDelegate(int viewType) {
        if (viewType == TYPE_NOTICE) return new NoticeItem();
        if (viewType == TYPE_VIDEO) return new VideoItem();
        // The header delegate gets the listener held at the moment it is made, so
        // setCooperationListener has to run before this; the notice and video delegates read the
        // field at each tap instead.
        return new CooperationDetailAdapterItem(mContext, listener);
    }

    /** A notice: a tap opens it; the button deletes one's own notice or (un)subscribes another's. */
    private class NoticeItem implements ItemDelegate<Object> {
        @Override
        public int getLayoutId() {
            return R.layout.item_ys_notice;
        }

        @Override
        public void bindItem(CommonBaseRVHolder<Object> holder, Object item, int position) {
            final LiveNoticeEntity notice = (LiveNoticeEntity) item;
            UserViewUtils.loadImage(holder.getContext(), notice.getThumb(), holder.getView(R.id.notice_cover), R.drawable.load_logo_icon_big);
            holder.setText(R.id.notice_title, notice.getTitle());
            holder.setText(R.id.notice_nick_name, notice.getNickname());
            // The count is turned into a string because an int given to setText would be read as a
            // string resource id.
            holder.setText(R.id.notice_subscribe_number, String.valueOf(notice.getSubscribe_count()));
            holder.setVisibility(R.id.notice_in_living, notice.getLiving() == 1 ? View.VISIBLE : View.GONE);
            CheckedTextView button = holder.getView(R.id.notice_button);
            // A notice is the viewer's own only when a user is logged in and the notice's name
            // equals that user's name; with no logged-in user every notice counts as another's.
            final boolean own = YZBApplication.getUserInfo() != null && notice.getName() != null
                    && notice.getName().equals(YZBApplication.getUserInfo().getName());
            // Example: another's notice with subscribe 1 is checked and reads "subscribed"; one's
            // own notice is never checked and reads "delete", whatever its subscribe value.
            button.setChecked(!own && notice.getSubscribe() == 1);
            button.setText(own ? R.string.delete : notice.getSubscribe() == 1 ? R.string.subscribed : R.string.subscribe);
            // Both click listeners are set again on each bind with this bind's own and notice
            // values, so a recycled view never acts on the notice it showed before.
            button.setOnClickListener(v -> {
                if (listener == null) return;
                if (own) listener.onDeleteClick(notice); else listener.onSubscribeClick(notice);
            });
            holder.getItemView().setOnClickListener(v -> {
                if (listener != null) listener.onNoticeClick(notice);
            });
        }
    }

    /** A live or replay cell: cover, title, a live mark; a tap opens it. */
    private class VideoItem implements ItemDelegate<Object> {
        @Override
        public int getLayoutId() {
            return R.layout.item_cooperation_video;
        }

        @Override
        public void bindItem(CommonBaseRVHolder<Object> holder, Object item, int position) {
            final VideoEntity video = (VideoEntity) item;
            UserViewUtils.loadImage(holder.getContext(), video.getThumb(), holder.getView(R.id.iv_cooperation_video_thumb), R.drawable.load_logo_icon_big);
            holder.setText(R.id.tv_cooperation_video_title, video.getTitle());
            holder.setVisibility(R.id.tv_cooperation_video_state, video.getLiving() == 1 ? View.VISIBLE : View.GONE);
            holder.getItemView().setOnClickListener(v -> {
                if (listener != null) listener.onVideoClick(video);
            });
        }
    }

    public interface CooperationListener {
        void onPhoneClick(String phoneNumber);

        void onUserClick(String uid);

        void onVideoClick(VideoEntity entity);

        void onNoticeClick(LiveNoticeEntity notice);

        void onSubscribeClick(LiveNoticeEntity notice);

        void onDeleteClick(LiveNoticeEntity notice);
    }
}
