/*
 * Receives live start and stop state, the push address and join notifications.
 */
package com.lorvedor.evlivemodule.callback

/*
 * 直播控制回调
 * 用于开启，关闭直播时通知
 */
interface LiveActionCallback {

    //开启、停止
    fun onState(isPlay: Boolean)

    //推流地址
    fun onPush(rtmp: String)

    fun onJoin(dm5: String, nickname: String)

}
