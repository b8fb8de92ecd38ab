package com.qz.video.mvp.util;

import android.os.CountDownTimer;

/** A restartable countdown: each tick gets the time left and its whole hours and minutes. */
public class CountDownTimer2 {
    public interface CountDownListener {
        void onTick(long millisInFuture, long hour, long minute);

        void onFinish();
    }

    private CountDownTimer timer;

    /** Starts a run of [millisInFuture] ms ticking every [interval] ms, cancelling a running one. */
    public void start(long millisInFuture, long interval, CountDownListener listener) {
        cancel();
        timer = new CountDownTimer(millisInFuture, interval) {
            @Override
            public void onTick(long left) {
                listener.onTick(left, left / 3_600_000L, left / 60_000L % 60);
            }

            @Override
            public void onFinish() {
                listener.onFinish();
            }
        }.start();
    }

    public void cancel() {
        if (timer != null) timer.cancel();
        timer = null;
    }
}
