package com.qz.video.live.solo;

import lib.video.base.cache.AppCache;

/** The anchor's current 1-to-1 call; released when the call room closes. */
public final class SoloManager {
    private static final SoloManager INSTANCE = new SoloManager();

    private SoloManager() {
    }

    public static SoloManager getInstance() {
        return INSTANCE;
    }

    /** Forgets the current call id. */
    public void release() {
        AppCache.getInstance().remove("key_solo_id");
    }
}
