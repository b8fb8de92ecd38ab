package com.talteren.bridge.auto_service

import androidx.fragment.app.Fragment

/** Services of the live-studio module that other modules call (found through [AutoService]). */
interface ILiveStudioModuleService {
    /** The page on which an anchor prepares a live. */
    fun getPrepareFragment(): Fragment

    /** Gift panel sending to the users on the seats of cloud room [vid]. */
    fun showMultipleGiftDialogInCloudRoom(
        context: android.content.Context, fragmentManager: androidx.fragment.app.FragmentManager, vid: String,
        names: List<String>, giftBizIds: List<String>, avatars: List<String>, seatIndex: List<Int>,
        everyOnePoint: List<IntArray>?, success: (Int) -> Unit
    )

    /** Gift panel sending to the users on the seats of voice room [vid]. */
    fun showMultipleGiftDialogInVoiceCycle(
        context: android.content.Context, fragmentManager: androidx.fragment.app.FragmentManager, vid: String,
        names: List<String>, giftBizIds: List<String>, avatars: List<String>, seatIndex: List<Int>,
        everyOnePoint: List<IntArray>?, success: (Int) -> Unit
    )

    /** Gift panel sending to the author [name] of moments post [productId]; [success] gets the number sent. (Implemented by the live module.) */
    fun showGiftDialogInCycle(
        context: android.content.Context, fragmentManager: androidx.fragment.app.FragmentManager, name: String,
        productId: String, success: (Int) -> Unit
    ) {}
}
