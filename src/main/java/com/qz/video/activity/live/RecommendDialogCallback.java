/*
 * Adapts a Kotlin one-argument function to LiveSoloCallback by forwarding its argument to
 * onRecommendDialog.
 */
package com.qz.video.activity.live;

import com.qz.video.dialog.LiveRecommendDialog;

import kotlin.jvm.functions.Function1;

public final class RecommendDialogCallback implements Function1 {
    public final LiveSoloCallback callback;

    public RecommendDialogCallback(LiveSoloCallback liveSoloCallback) {
        this.callback = liveSoloCallback;
    }

    @Override
    public final Object invoke(Object obj) {
        this.callback.onRecommendDialog((LiveRecommendDialog) obj);
        return null;
    }
}
