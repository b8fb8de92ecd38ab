package com.lorvedor.module.livestudio;

/** Drawables of the live-studio module (the app's generated ids). */
public final class LiveStudioDrawables {
    private LiveStudioDrawables() {}

    public static final int ic_guard_live_level = R.drawable.ic_guard_live_level;
    public static final int ic_guard_love_level = R.drawable.ic_guard_love_level;
    public static final int shape_33000000_radius = R.drawable.shape_33000000_radius;

    // PK contribution list, PK gift panel, streamer views
    public static final int shape_ffffff_top_radius_10dp = R.drawable.shape_ffffff_top_radius_10dp;
    // seats
    public static final int ic_default_grab_seat = R.drawable.ic_default_grab_seat;
    public static final int ic_attention_living = R.drawable.ic_attention_living;
}
