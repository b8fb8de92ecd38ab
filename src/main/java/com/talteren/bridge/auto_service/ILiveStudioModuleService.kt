package com.talteren.bridge.auto_service

import androidx.fragment.app.Fragment

/** Services of the live-studio module that other modules call (found through [AutoService]). */
interface ILiveStudioModuleService {
    /** Opens the live room [vid] for watching. */
    fun startLiveStudioWatcherLiveType(activity: android.app.Activity, vid: String)

    /** Opens live room [vid] of [type] with its [permission], at [position] of its list. */
    fun startLiveStudioWatcherLiveType(activity: android.app.Activity, vid: String, permission: Int, position: Int, type: Int)

    /** Whether the signed-in user is living now. */
    fun isMeOnLiving(): Boolean

    /** Opens the live room of anchor [anchorName]. */
    fun startUserLiveStudioActivity(activity: android.app.Activity, anchorName: String?)

    /** Gift panel sending to [mRemoteName] in voice room [vid]; the gift flies from [point]. */
    fun showGiftDialogInVoiceRoom(
        context: android.content.Context, fragmentManager: androidx.fragment.app.FragmentManager, vid: String,
        mRemoteName: String, mRemoteNickName: String, mRemoteAvatar: String, point: IntArray, success: (Int) -> Unit
    )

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
