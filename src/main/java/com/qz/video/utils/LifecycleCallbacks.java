/*
 * Counts how many activities are currently started and pushes that count to the application object
 * after every start or stop, through one shared instance; the other lifecycle callbacks do
 * nothing.
 */
package com.qz.video.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.qz.video.app.YZBApplication;

/** Counts started activities for the application (its "visible" flag means the user is streaming live: the screens refused then say so). */
public final class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    private static final LifecycleCallbacks INSTANCE = new LifecycleCallbacks();
    private int startedCount;

    private LifecycleCallbacks() {
    }

    public static LifecycleCallbacks getInstance() {
        return INSTANCE;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
        report();
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // A stop with no matching start leaves the count at 0 rather than making it negative: from
        // 0, max(0, -1) gives 0.
        startedCount = Math.max(0, startedCount - 1);
        report();
    }

    private void report() {
        YZBApplication app = YZBApplication.getInstance();
        // While the application instance is null, the count is still kept; the next start or stop
        // reports it.
        if (app != null) {
            app.setActivityCount(startedCount);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
