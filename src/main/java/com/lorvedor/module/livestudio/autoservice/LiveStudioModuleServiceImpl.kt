/*
 * Exposes live studio entry points through the ILiveStudioModuleService bridge interface, with the
 * overrides forwarding to LiveStudioManager, CurrentUserHelper, LivePrepareFragment or a
 * GiftDialog builder. The four gift methods differ only in gift place, recipient object and
 * whether sending is allowed. Each of them reports the giftNum from the success alert back through
 * the caller's callback. No state is kept between calls; every dialog is built fresh and shown on
 * the FragmentManager passed in.
 */
package com.lorvedor.module.livestudio.autoservice

import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.lorvedor.module.livestudio.LiveStudioManager
import com.qz.rtcliveboardmodule.adapter.ScrollableLiveStudioAdapter
import com.lorvedor.module.livestudio.dialog.PrizeSuccessDialog
import com.lorvedor.module.livestudio.dialog.gift.GiftDialog
import com.lorvedor.module.livestudio.dialog.gift.ToUser
import com.lorvedor.module.livestudio.dialog.gift.ToUsers
import com.lorvedor.module.livestudio.fragment.studio.LivePrepareFragment
import com.lorvedor.module.livestudio.util.CurrentUserHelper
import com.lorvedor.sdk.network.session.UserSession
import com.talteren.bridge.auto_service.ILiveStudioModuleService
import com.talteren.network.bean.PrizeData
import com.obtavo.datalayer_user_related.repository.GiftRelatedRepository

class LiveStudioModuleServiceImpl : ILiveStudioModuleService {

    override fun startLiveStudioWatcherLiveType(activity: Activity, vid: String) {
        LiveStudioManager.startWatcher(activity, vid)
    }

    /**
     * True only when the anchor name recorded as currently living matches the logged-in session
     * user name.
     */
    override fun isMeOnLiving(): Boolean {
        return CurrentUserHelper.getLivingAnchorName().equals(UserSession.getUserName())
    }

    override fun startUserLiveStudioActivity(activity: Activity, anchorName: String?) {
        LiveStudioManager.startUserLiveStudio(activity, anchorName)
    }

    /**
     * Same entry as the single-id overload but through startWatcherWithType, with the studio type
     * fixed to StudioType.LIVE and permission, position and type passed through unchanged.
     */
    override fun startLiveStudioWatcherLiveType(activity: Activity, vid: String, permission: Int, position: Int, type: Int) {
        LiveStudioManager.startWatcherWithType(activity, vid, ScrollableLiveStudioAdapter.StudioType.LIVE, permission, position, type)
    }

    /**
     * Returns a new fragment from the LivePrepareFragment.create factory on each call.
     */
    override fun getPrepareFragment(): Fragment = LivePrepareFragment.create()

    override fun showGiftDialogInCycle(
        context: Context,
        fragmentManager: FragmentManager,
        mRemoteName: String,
        mGiftBizId: String,
        success: (Int) -> Unit
    ) {
        // The cycle dialog allows sending and targets one user by name alone, with nickname and
        // avatar null, while mGiftBizId becomes the source id.
        GiftDialog.GiftDialogBuilder(fragmentManager).setAllowSend(true)
            .setGiftPlace(GiftRelatedRepository.GiftPlace.CYCLE)
            .setToUser(ToUser(toName = mRemoteName, toNickName = null, toHead = null))
            .setSourceId(mGiftBizId).setGiftPlace(GiftRelatedRepository.GiftPlace.CYCLE)
            .setGiftSuccessCallback { alertData ->
                success(alertData.giftNum)
            }
            .build().showDialog()
    }

    override fun showGiftDialogInVoiceRoom(
        context: Context,
        fragmentManager: FragmentManager,
        vid: String,
        mRemoteName: String,
        mRemoteNickName: String,
        mRemoteAvatar: String,
        point: IntArray,
        success: (Int) -> Unit
    ) {
        // The voice-room dialog disallows sending, carries vid, name, nickname and avatar in the
        // recipient, and passes point unchanged to setRect.
        GiftDialog.GiftDialogBuilder(fragmentManager).setAllowSend(false)
            .setGiftPlace(GiftRelatedRepository.GiftPlace.VOICE_ROOM)
            .setToUser(ToUser(vid, mRemoteName, mRemoteNickName, mRemoteAvatar))
            .setRect(point)
            .setGiftSuccessCallback { alertData ->
                success.invoke(alertData.giftNum)
            }
            .build().showDialog()
    }

    override fun showMultipleGiftDialogInCloudRoom(
        context: Context,
        fragmentManager: FragmentManager,
        vid: String,
        names: List<String>,
        giftBizIds: List<String>,
        avatars: List<String>,
        seatIndex: List<Int>,
        everyOnePoint: List<IntArray>?,
        success: (Int) -> Unit
    ) {
        // The parallel lists go into one ToUsers in the order vid, names, avatars, giftBizIds,
        // seatIndex, everyOnePoint, which differs from this method's parameter order;
        // everyOnePoint may be null.
        GiftDialog.GiftDialogBuilder(fragmentManager).setAllowSend(false)
            .setGiftPlace(GiftRelatedRepository.GiftPlace.CLOUD_ROOM)
            .setToUsers(ToUsers(vid, names, avatars, giftBizIds, seatIndex, everyOnePoint))
            .setGiftSuccessCallback { alertData ->
                success.invoke(alertData.giftNum)
            }
            .build().showDialog()
    }

    override fun showMultipleGiftDialogInVoiceCycle(
        context: Context,
        fragmentManager: FragmentManager,
        vid: String,
        names: List<String>,
        giftBizIds: List<String>,
        avatars: List<String>,
        seatIndex: List<Int>,
        everyOnePoint: List<IntArray>?,
        success: (Int) -> Unit
    ) {
        // Same as the cloud-room builder except that the place is VOICE_ROOM.
        GiftDialog.GiftDialogBuilder(fragmentManager).setAllowSend(false)
            .setGiftPlace(GiftRelatedRepository.GiftPlace.VOICE_ROOM)
            .setToUsers(
                ToUsers(vid, names, avatars, giftBizIds, seatIndex, everyOnePoint)
            )
            .setGiftSuccessCallback {
                success.invoke(it.giftNum)
            }
            .build().showDialog()
    }

    /**
     * A null PrizeData shows nothing; otherwise a new PrizeSuccessDialog is filled and shown. This
     * method is not an interface override.
     */
    fun showPrizeSuccessDialog(manager: FragmentManager, data: PrizeData?) {
        data?.let {
            PrizeSuccessDialog(manager).setData(it).showDialog()
        }
    }
}
