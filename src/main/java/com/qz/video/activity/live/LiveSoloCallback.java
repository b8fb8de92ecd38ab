package com.qz.video.activity.live;

import com.qz.video.dialog.LiveRecommendDialog;
import com.talteren.network.bean.RecommendUserEntity;

/** What the call room does with the after-call recommendations. */
public interface LiveSoloCallback {
    void onRecommendDialog(LiveRecommendDialog dialog);

    void onRecommendUser(RecommendUserEntity user);
}
