/*
 * Mixes two result kinds in one list: getItemViewType chooses by each element's class, and
 * createItemDelegate returns the matching delegate. The user delegate is SearchUserAdapterItem,
 * and the video delegate is defined here.
 */
package com.qz.video.adapter_new;

import android.content.Context;

import com.qz.video.adapter.base_adapter.CommonBaseRVHolder;
import com.qz.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.qz.video.adapter.base_adapter.ItemDelegate;
import com.qz.video.adapter_new.item.SearchUserAdapterItem;
import com.qz.video.bean.search.SearchUserEntity;
import com.qz.video.bean.search.SearchVideoEntity;
import com.qz.video.utils.UserViewUtils;
import com.rockingzoo.R;

/** Search results: user rows (SearchUserEntity) and live/video cells (SearchVideoEntity). */
public class SearchRvAdapter extends CommonBaseRvAdapter<Object> {
    private static final int TYPE_USER = 0;
    private static final int TYPE_VIDEO = 1;

    public SearchRvAdapter(Context context) {
        super(context);
    }

    /**
     * Empties the base adapter's list and redraws, leaving no rows.
     */
    public void clear() {
        mDataList.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Anything that is not a SearchUserEntity goes to the video delegate, which casts it to
        // SearchVideoEntity, so the list must hold only these two kinds.
        return mDataList.get(position) instanceof SearchUserEntity ? TYPE_USER : TYPE_VIDEO;
    }

    @Override
    protected ItemDelegate<Object> createItemDelegate(int viewType) {
        return viewType == TYPE_USER ? new SearchUserAdapterItem(mContext) : new VideoItem();
    }

    /** A live or video: cover, title and the anchor's nickname. */
    private static class VideoItem implements ItemDelegate<Object> {
        @Override
        public int getLayoutId() {
            return R.layout.item_search_video_layout;
        }

        @Override
        public void bindItem(CommonBaseRVHolder<Object> holder, Object item, int position) {
            // The delegate is static, since binding uses only the holder and the item, no adapter
            // state.
            SearchVideoEntity video = (SearchVideoEntity) item;
            UserViewUtils.loadImage(holder.getContext(), video.getThumb(), holder.getView(R.id.iv_search_video_thumb), R.drawable.ic_default_empty);
            holder.setText(R.id.tv_search_video_title, video.getTitle());
            holder.setText(R.id.tv_search_video_nickname, video.getNickname());
        }
    }
}
