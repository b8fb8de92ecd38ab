/*
 * Holds one watcher's avatar as a full-size ImageView inside a frame. bindUser loads the avatar
 * from a WatchingUserEntity and keeps that entity, so it can be read back later with getUser.
 */
package com.qz.video.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.qz.video.bean.socket.WatchingUserEntity;
import com.qz.video.utils.UserViewUtils;

/** A watcher's avatar in the room's watcher strip. */
public class NewWatchingUserView extends FrameLayout {
    private final ImageView avatar;
    private WatchingUserEntity user;

    public NewWatchingUserView(Context context) {
        // Delegating with null attrs means both constructors create and add the avatar.
        this(context, null);
    }

    public NewWatchingUserView(Context context, AttributeSet attrs) {
        super(context, attrs);
        avatar = new ImageView(context);
        addView(avatar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** source: the anchor's name when the anchor looks at the strip, else "". */
    public void bindUser(Context context, WatchingUserEntity user, String source) {
        this.user = user;
        // The avatar is loaded with the context passed in rather than the view's own context, and
        // the nickname becomes the content description.
        UserViewUtils.loadAvatar(context, user.getLogourl(), avatar);
        setContentDescription(user.getNickname());
    }

    public WatchingUserEntity getUser() {
        return user;
    }
}
