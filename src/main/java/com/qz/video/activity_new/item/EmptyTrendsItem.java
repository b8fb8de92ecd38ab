/*
 * Supplies the row shown when a list of ReplyEntity items is empty. The layout is static, so
 * bindData does nothing, and the placeholder image is set only in onViewHolderCreated.
 */
package com.qz.video.activity_new.item;

import android.content.Context;
import android.widget.ImageView;

import com.talteren.network.bean.ReplyEntity;
import com.qz.video.adapter.base_adapter.CommonBaseRVHolder;
import com.qz.video.adapter.base_adapter.ItemDelegate;
import com.qz.video.utils.BuildChannelFlags;
import com.rockingzoo.R;

public class EmptyTrendsItem implements ItemDelegate<ReplyEntity> {

    private Context context;

    public EmptyTrendsItem(Context context) {
        this.context = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_trends_empty_layout;
    }

    @Override
    public void bindData(CommonBaseRVHolder<ReplyEntity> holder, ReplyEntity model, int position) {

    }

    @Override
    public void onViewHolderCreated(CommonBaseRVHolder<ReplyEntity> holder) {
        ImageView imageView = (ImageView) holder.getView(R.id.empty_iv);
        // Only the isYsChannel build swaps the placeholder. Other channels keep whatever image the
        // layout already sets on empty_iv.
        if (BuildChannelFlags.isYsChannel()) {
            imageView.setImageResource(R.mipmap.ys_trend_placeholder);
        }
    }
}
