package com.lorvedor.module.livestudio;

/** Colours of the live-studio module (the app's generated ids). */
public final class LiveColorRes {
    private LiveColorRes() {}

    public static final int guard_live = R.color.guard_live;
    public static final int guard_love = R.color.guard_love;
    // cards (user card)
    public static final int color_3 = R.color.color_3;
    public static final int colorRed1 = R.color.colorRed1;
}
