package com.qz.video.mvp.event;

/** The user's coin balance changed to [ecoin]. */
public class EcoinChangedEvent {
    public final long ecoin;

    public EcoinChangedEvent(long ecoin) {
        this.ecoin = ecoin;
    }
}
