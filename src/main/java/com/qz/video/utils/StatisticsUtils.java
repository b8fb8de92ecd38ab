package com.qz.video.utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Counts user actions by event name (kept in memory until the analytics batch picks them up). */
public final class StatisticsUtils {
    private static final List<String> EVENTS = Collections.synchronizedList(new ArrayList<>());

    private StatisticsUtils() { }

    public static void onEvent(String event) { EVENTS.add(event); }
    public static void reportEvent(String event) { onEvent(event); }
    public static void track(String event) { onEvent(event); }

    /** The events recorded so far, oldest first. */
    public static List<String> getEvents() {
        synchronized (EVENTS) {
            return new ArrayList<>(EVENTS);
        }
    }
}
