package com.qz.video.home.presenter.view

import app.lib.common.callback.SoloCallListener
import com.qz.video.bean.chat.IMReceiveEntity

/** The home shell as HomePageViewModel sees it. */
interface HomeTabPresenterView {
    /** Someone calls the current user for a 1-to-1 video chat. */
    fun onUserCall(userCall: IMReceiveEntity.UserCall, listener: SoloCallListener)
}
