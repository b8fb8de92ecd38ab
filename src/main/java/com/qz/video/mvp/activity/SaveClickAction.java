/*
 * Adapts VideoLockActivity.onSaveClick to a Kotlin no-argument function so the toolbar's right
 * text can trigger the save.
 */
package com.qz.video.mvp.activity;

import kotlin.jvm.functions.Function0;

public final class SaveClickAction implements Function0 {

    public final VideoLockActivity activity;

    public SaveClickAction(VideoLockActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        return this.activity.onSaveClick();
    }
}
