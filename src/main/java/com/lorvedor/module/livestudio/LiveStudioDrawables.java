package com.lorvedor.module.livestudio;

/** Drawables of the live-studio module (the app's generated ids). */
public final class LiveStudioDrawables {
    private LiveStudioDrawables() {}

    public static final int ic_guard_live_level = R.drawable.ic_guard_live_level;
    public static final int ic_guard_love_level = R.drawable.ic_guard_love_level;
    public static final int shape_33000000_radius = R.drawable.shape_33000000_radius;
}
