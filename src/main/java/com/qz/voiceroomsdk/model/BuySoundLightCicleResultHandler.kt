/*
 * One-argument function object that receives a list of SoundLightCircleBean, ignores it and
 * returns Unit.
 */
package com.qz.voiceroomsdk.model

import com.qz.voiceroomsdk.bean.SoundLightCircleBean
import java.util.ArrayList

object BuySoundLightCicleResultHandler : Function1<ArrayList<SoundLightCircleBean>, Unit> {
    override fun invoke(it: ArrayList<SoundLightCircleBean>) {
    }

}
