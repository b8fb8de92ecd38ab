package com.qz.video.mvp.event;

/** A user was followed (or unfollowed) on one screen; others showing that user update their button. */
public class FollowStateEvent {
    private final String name;
    private final boolean follow;

    public FollowStateEvent(String name, boolean follow) {
        this.name = name;
        this.follow = follow;
    }

    public String getName() {
        return name;
    }

    public boolean isFollow() {
        return follow;
    }
}
