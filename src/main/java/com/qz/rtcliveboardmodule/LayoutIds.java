package com.qz.rtcliveboardmodule;

/** Layouts of this module (the app's generated ids). */
public final class LayoutIds {
    private LayoutIds() {}

    public static final int voice_include_live_studio_views = R.layout.voice_include_live_studio_views;
}
