package com.lorvedor.module.livestudio.listener;

import android.os.SystemClock;
import android.view.View;

/** Click listener that drops a second click arriving within 500 ms of the last one. */
public class ClickListener implements View.OnClickListener {
    private static final long INTERVAL_MS = 500;
    private final View.OnClickListener listener;
    private long lastClick;

    public ClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (lastClick != 0 && now - lastClick < INTERVAL_MS) {
            return;
        }
        lastClick = now;
        listener.onClick(v);
    }
}
