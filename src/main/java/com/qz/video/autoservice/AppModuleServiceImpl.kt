package com.qz.video.autoservice

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.obtavo.app_base.lifecycle.ActivityStack
import com.qz.video.mvp.activity.user.EntranceLoginActivity
import com.qz.video.utils.ContextUtils
import com.talteren.bridge.auto_service.IAppModuleService
import com.talteren.bridge.utils.AppLocalConfig

/** The app module's services for the other modules (registered in META-INF/services). */
class AppModuleServiceImpl : IAppModuleService {

    private val context: Context get() = EVBaseNetworkClient.getAppContext()

    override fun userShow(fm: FragmentManager, userName: String, isAnchor: Boolean, showInRoom: Boolean?) =
        showUserCard(fm, Bundle().apply { putString("name", userName); putBoolean("key_is_from_streamer", isAnchor) })

    override fun userGodShow(fm: FragmentManager, userName: String, isAnchor: Boolean, showInRoom: Boolean?,
                             isVoiceRoom: Boolean, showGod: Boolean, sid: String?) =
        showUserCard(fm, Bundle().apply {
            putString("name", userName); putString("vid", sid); putBoolean("is_God", showGod)
            putBoolean("isVoiceRoom", isVoiceRoom); putBoolean("key_is_from_streamer", isAnchor)
        })

    /** Voice and cloud rooms show the bottom-sheet card: a seat's user can be sent a gift from it (near [location]). */
    override fun voiceuserShow(fm: FragmentManager, roomId: String?, userId: String?, isAnchor: Boolean, isHidden: Boolean,
                               isUserInfoDialogHasOtherOperate: Boolean, location: IntArray?, callback: (() -> Unit)?) {
        if (userId == null) return
        showUserCard(fm, Bundle().apply {
            putString("key_name", userId); putString("key_vid", roomId); putBoolean("key_is_mystery", isHidden)
            putBoolean("key_is_voice_room", location != null); putIntArray("key_anchor_point_array", location)
            putBoolean("key_is_recording", isAnchor)
        }, VOICE_USER_CARD)
    }

    /** The user card lives in the live-studio module; it is made by name so that module stays optional. */
    private fun showUserCard(fm: FragmentManager, args: Bundle, cardClass: String = USER_CARD) {
        val card = try {
            fm.fragmentFactory.instantiate(javaClass.classLoader!!, cardClass) as DialogFragment
        } catch (e: Exception) { return }
        card.arguments = args
        card.show(fm, cardClass)
    }

    override fun goLiveWaitingCallActivity(context: Context, acceptTicket: String, anchorName: String?) {
        // no ticket choice yet: the anchor's start-video-chat sheet (price, free or busy) asks first
        if (acceptTicket.isEmpty()) {
            app.lotus.api.LotusApi.getSoloDetail("", anchorName ?: "").subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe({ com.qz.video.dialog.StartVideoChatDialog.show((context as? androidx.fragment.app.FragmentActivity)?.supportFragmentManager, it) }, {})
            return
        }
        context.startActivity(Intent(context, com.qz.video.activity.version_new.NewLiveWaitingCallActivity::class.java)
            .putExtra("data", com.talteren.network.bean.SoloEntity().apply { name = anchorName })
            .putExtra("acceptTicket", acceptTicket))
    }

    override fun showHaftNobleCenter(fm: FragmentManager, vid: String, nobleLevel: Int) =
        com.qz.video.fragment.NobleCenterDialog.show(fm, vid, nobleLevel)

    override val version: String
        get() = context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""

    /** Logs out locally and shows the login screen as the only screen. */
    override fun reLogin() {
        AppLocalConfig.logout()
        ActivityStack.getInstance().finishAllActivities()
        context.startActivity(Intent(context, EntranceLoginActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    override fun isOnline(): Boolean = !ContextUtils.isTestServer()

    override fun starFansGroupRankActivity(activity: Activity) = open(activity, "com.qz.video.activity_new.FansGroupRankActivity")

    override fun startGuardLevelIntroActivity(activity: Activity, guard: Boolean) =
        open(activity, "com.qz.video.activity.GuardLevelIntroActivity") { putExtra("guard_or_fan", guard) }

    override fun startGuardLevelIntroduceActivity(activity: Activity) =
        open(activity, "com.qz.video.activity.GuardLevelIntroActivity") { putExtra("guard_or_fan", true) }

    override fun startGuardImageActivity(activity: Activity, anchorName: String) =
        open(activity, "com.qz.video.activity_new.activity.GuardImageActivity") { putExtra("anchor_name", anchorName) }

    override fun startPayRecordActivity(context: Context, type: String) =
        context.startActivity(Intent(context, com.qz.video.activity_new.activity.PayRecordActivity::class.java)
            .putExtra("extra_activity_type", type).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))

    /** Screens of the app module, started by name (the calling modules do not see their classes). */
    private fun open(activity: Activity, className: String, extras: Intent.() -> Unit = {}) {
        activity.startActivity(Intent().setClassName(activity, className).apply(extras))
    }

    private companion object {
        const val USER_CARD = "com.lorvedor.module.livestudio.dialog.UserInfoDialog"
        const val VOICE_USER_CARD = "com.lorvedor.module.livestudio.dialog.user.UserInfoDialog"
    }
}
