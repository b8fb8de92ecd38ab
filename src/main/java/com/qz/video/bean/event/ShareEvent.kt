package com.qz.video.bean.event

/** Posted on the EventBus when a share has been handed to the share sheet. */
class ShareEvent
