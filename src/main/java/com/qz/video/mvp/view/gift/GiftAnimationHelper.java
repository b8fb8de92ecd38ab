package com.qz.video.mvp.view.gift;

import android.app.Activity;

import com.qz.video.bean.socket.ChatGiftEntity;
import com.qz.video.bean.socket.NewComment;
import com.qz.video.mvp.view.graffiti.GraffitiDisplayView;
import com.talteren.network.bean.GiftsBean;

import java.util.List;

/**
 * Shows gifts received in a room: a sliding banner per gift, the big animation for gifts that have
 * one, and a comment line ("X sent N x gift") handed to the listener.
 */
public final class GiftAnimationHelper {
    private static Listener listener;

    private GiftAnimationHelper() {
    }

    public interface Listener {
        void onComment(NewComment message);
    }

    public static void init(FrameSurfaceView frameView, SlideInOutView slideView, Listener l) {
        GiftFrameHelper.INSTANCE.attach(frameView);
        GiftSlideHelper.INSTANCE.attach(slideView);
        listener = l;
    }

    public static void showGifts(Activity activity, List<ChatGiftEntity> gifts, GraffitiDisplayView graffitiView, List<GiftsBean> giftList) {
        if (gifts == null) return;
        for (ChatGiftEntity gift : gifts) {
            String text = gift.getNk() + " x" + gift.getGcnt() + " " + gift.getGnm();
            GiftSlideHelper.INSTANCE.show(text);
            if (gift.getGoodsAniUrl() != null && !gift.getGoodsAniUrl().isEmpty()) {
                GiftFrameHelper.INSTANCE.play(gift.getGoodsAniUrl());
            }
            if (listener != null) {
                NewComment comment = new NewComment();
                comment.setNickname(gift.getNk());
                comment.setContent(text);
                comment.setType(2);
                listener.onComment(comment);
            }
        }
    }
}
