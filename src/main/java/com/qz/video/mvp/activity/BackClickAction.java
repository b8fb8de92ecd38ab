/*
 * Adapts VideoLockActivity.onBackClick to a Kotlin no-argument function so the toolbar's left
 * button can call it.
 */
package com.qz.video.mvp.activity;

import kotlin.jvm.functions.Function0;

public final class BackClickAction implements Function0 {

    public final VideoLockActivity activity;

    public BackClickAction(VideoLockActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        return this.activity.onBackClick();
    }
}
