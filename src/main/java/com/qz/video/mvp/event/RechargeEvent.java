package com.qz.video.mvp.event;

/** Posted when a screen asks for the recharge page. */
public class RechargeEvent {
}
