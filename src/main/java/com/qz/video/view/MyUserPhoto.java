/*
 * Marks a VIP avatar with a 2dp amber frame, made from padding over a solid background colour.
 * setBorderColor draws the same frame in any colour.
 */
package com.qz.video.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

/** A user's avatar; VIP users get a highlighted frame. */
public class MyUserPhoto extends AppCompatImageView {
    private boolean vip;

    public MyUserPhoto(Context context) {
        super(context);
    }

    public MyUserPhoto(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageView getRoundImageView() {
        return this;
    }

    public void setIsVip(boolean vip) {
        this.vip = vip;
        // 2dp converted to pixels, for example 6px on a density-3 screen. When vip is false the
        // padding is removed and the background is set to transparent (0).
        int pad = vip ? (int) (2 * getResources().getDisplayMetrics().density) : 0;
        setPadding(pad, pad, pad, pad);
        setBackgroundColor(vip ? 0xFFFFC107 : 0);
    }

    /** Rings the avatar in [color]. */
    public void setBorderColor(int color) {
        // This always pads, whatever vip says, and a later setIsVip(false) removes the border
        // again.
        int pad = (int) (2 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        setBackgroundColor(color);
    }

    public boolean isVip() {
        return vip;
    }
}
