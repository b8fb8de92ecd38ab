/*
 * Binds each String in the list as an image URL into iv_image of item_find_image_layout, choosing
 * the default image resource by build channel.
 */
package com.qz.video.activity_new.item;

import com.qz.video.adapter.base_adapter.CommonBaseRVHolder;
import com.qz.video.adapter.base_adapter.ItemDelegate;
import com.qz.video.utils.BuildChannelFlags;
import com.rockingzoo.R;

public class FindImageAdapterItem implements ItemDelegate<String> {

    @Override
    public void onCreate(CommonBaseRVHolder<String> holder) {

    }

    @Override
    public void convert(CommonBaseRVHolder<String> holder, String data, int position) {
        // Alternate-channel builds pass bg_item_list_ys as the default resource to loadImage; all
        // other builds pass zj_head_n_img.
        if (BuildChannelFlags.isAlternateChannel()) {
            holder.loadImage(R.id.iv_image, data, R.mipmap.bg_item_list_ys);
        } else {
            holder.loadImage(R.id.iv_image, data, R.mipmap.zj_head_n_img);
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_find_image_layout;
    }
}
