package com.qz.video.badger;

import android.content.Context;

import me.leolin.shortcutbadger.ShortcutBadger;

/** Launcher icon badge for the phones that need their own path (MIUI). */
public final class BadgerHelper {
    private BadgerHelper() {
    }

    public static void clearBadge(Context context) {
        ShortcutBadger.removeCount(context);
    }
}
