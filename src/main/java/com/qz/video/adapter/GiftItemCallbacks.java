package com.qz.video.adapter;

import com.talteren.network.bean.GiftsBean;

/** Callbacks of the gift grids. */
public interface GiftItemCallbacks {
    interface OnGiftSelectedListener {
        void onGiftSelected(GiftsBean gift);
    }
}
