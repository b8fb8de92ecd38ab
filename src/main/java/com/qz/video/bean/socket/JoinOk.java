package com.qz.video.bean.socket;

import java.io.Serializable;
import java.util.List;

/** Answer of the chat socket to joining: who is watching. */
public class JoinOk implements Serializable {
    private List<WatchingUserEntity> watching_list;

    public List<WatchingUserEntity> getWatching_list() { return watching_list; }
    public void setWatching_list(List<WatchingUserEntity> watching_list) { this.watching_list = watching_list; }
}
