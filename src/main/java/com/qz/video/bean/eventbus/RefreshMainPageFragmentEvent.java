package com.qz.video.bean.eventbus;

/** Asks the main page to scroll to its top and refresh (a repeat tap on its bottom tab). */
public class RefreshMainPageFragmentEvent {
}
