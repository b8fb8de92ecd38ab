package com.lorvedor.module.livestudio;

/** Styles of the live-studio module (the app's generated ids). */
public final class LiveStudioStyles {
    private LiveStudioStyles() {}

    public static final int AnimBottom = R.style.AnimBottom;
    public static final int Theme_Black_NotitleBar_FullScreen = R.style.Theme_Black_NotitleBar_FullScreen;
    public static final int NoTitle_Dialog = R.style.NoTitle_Dialog;
    public static final int Dialog_Anim_Slide = R.style.Dialog_Anim_Slide;
}
