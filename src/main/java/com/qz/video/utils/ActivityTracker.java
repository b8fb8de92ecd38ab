package com.qz.video.utils;

import android.app.Activity;

import com.obtavo.app_base.lifecycle.ActivityStack;

/** The activity the user currently sees (the top live activity of the app's activity stack). */
public final class ActivityTracker {
    private static final ActivityTracker INSTANCE = new ActivityTracker();

    private ActivityTracker() {
    }

    public static ActivityTracker getInstance() {
        return INSTANCE;
    }

    public Activity getCurrentActivity() {
        return ActivityStack.getInstance().getCurrentAppCompatActivity();
    }
}
