package com.qz.video.adapter;

import com.talteren.network.bean.AttentionEntity;

/** A tap on a row's avatar. */
public interface PhotoClickListener {
    void onPhotoClick(AttentionEntity attention);
}
