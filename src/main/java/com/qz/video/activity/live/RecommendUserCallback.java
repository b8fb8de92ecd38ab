/*
 * Adapts a Kotlin one-argument function to LiveSoloCallback by forwarding its argument to
 * onRecommendUser.
 */
package com.qz.video.activity.live;

import com.talteren.network.bean.RecommendUserEntity;

import kotlin.jvm.functions.Function1;

public final class RecommendUserCallback implements Function1 {
    public final LiveSoloCallback callback;

    public RecommendUserCallback(LiveSoloCallback liveSoloCallback) {
        this.callback = liveSoloCallback;
    }

    @Override
    public final Object invoke(Object obj) {
        this.callback.onRecommendUser((RecommendUserEntity) obj);
        return null;
    }
}
