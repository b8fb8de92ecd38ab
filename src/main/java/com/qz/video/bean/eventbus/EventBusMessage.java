package com.qz.video.bean.eventbus;

import android.os.Bundle;

/** A numbered greenrobot EventBus message with an optional object and bundle. */
public class EventBusMessage {
    private int what;
    private Object object;
    private Bundle bundle;

    public EventBusMessage(int what) {
        this.what = what;
    }

    public int getWhat() {
        return what;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    /** The message's bundle; created on first use so senders can fill it. */
    public Bundle getBundle() {
        if (bundle == null) bundle = new Bundle();
        return bundle;
    }

    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }
}
