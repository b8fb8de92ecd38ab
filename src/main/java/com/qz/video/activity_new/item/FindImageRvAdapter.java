package com.qz.video.activity_new.item;

import android.content.Context;

import com.qz.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.qz.video.adapter.base_adapter.ItemDelegate;

/** Grid of a trend's images, one {@link FindImageAdapterItem} cell per image url. */
public class FindImageRvAdapter extends CommonBaseRvAdapter<String> {
    public FindImageRvAdapter(Context context) {
        super(context);
    }

    @Override
    protected ItemDelegate<String> createItemDelegate(int viewType) {
        return new FindImageAdapterItem();
    }
}
