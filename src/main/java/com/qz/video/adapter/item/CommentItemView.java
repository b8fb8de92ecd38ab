package com.qz.video.adapter.item;

import android.view.View;

import com.qz.video.bean.socket.NewComment;

/** A comment row of a room. */
public final class CommentItemView {
    private CommentItemView() {
    }

    /** Taps on a comment row. */
    public interface Listener {
        void onClick(View view, NewComment item);

        void onLongClick(View view, NewComment item);

        void onReplyClick(View view, NewComment item);

        void onAvatarClick(View view, NewComment item);
    }
}
