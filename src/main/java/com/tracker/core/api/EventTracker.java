package com.tracker.core.api;

import android.content.Context;
import android.util.Log;

/** Analytics events: started with the application, events are written to the log. */
public final class EventTracker {
    private static final String TAG = "EventTracker";
    private static Context appContext;

    private EventTracker() {
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void onEvent(String event) {
        if (appContext != null) {
            Log.d(TAG, event);
        }
    }

    public static void onLogout() {
        onEvent("logout");
    }
}
