package com.lorvedor.module.livestudio;

/** Colours of the live-studio module (the app's generated ids). */
public final class LiveColorRes {
    private LiveColorRes() {}

    public static final int guard_live = R.color.guard_live;
    public static final int guard_love = R.color.guard_love;
}
