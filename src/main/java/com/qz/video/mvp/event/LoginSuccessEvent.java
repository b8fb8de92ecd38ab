package com.qz.video.mvp.event;

/** Posted once the user is signed in and the app's services are set up. */
public class LoginSuccessEvent {
}
