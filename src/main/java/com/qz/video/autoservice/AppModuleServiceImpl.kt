/*
 * Serves the calls other modules make through IAppModuleService: it shows user cards and dialogs,
 * starts screens, handles banner links, logs out and reports the version. Cards and screens of
 * other modules are made or started from class-name strings. A card class that cannot be made is
 * skipped without showing anything. Server work runs through Rx on the io scheduler with results
 * on the main thread, and failures are shown as toasts.
 */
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
import com.lorvedor.module.livestudio.extension.setNobleLevel
import com.lorvedor.module.livestudio.util.showWealthLevel

/** The app module's services for the other modules (registered in META-INF/services). */
class AppModuleServiceImpl : IAppModuleService {

    /**
     * Read from the network client on each access. Because it is an application context, any
     * screen it starts needs FLAG_ACTIVITY_NEW_TASK, as reLogin adds.
     */
    private val context: Context get() = EVBaseNetworkClient.getAppContext()

    /**
     * The card gets the user's name and whether it was opened for the streamer.
     */
    override fun userShow(fm: FragmentManager, userName: String, isAnchor: Boolean, showInRoom: Boolean?) =
        showUserCard(fm, Bundle().apply { putString("name", userName); putBoolean("key_is_from_streamer", isAnchor) })

    /**
     * Uses the same name and streamer keys as userShow, and adds the room id under "vid" plus the
     * voice-room and god flags.
     */
    override fun userGodShow(fm: FragmentManager, userName: String, isAnchor: Boolean, showInRoom: Boolean?,
                             isVoiceRoom: Boolean, showGod: Boolean, sid: String?) =
        showUserCard(fm, Bundle().apply {
            putString("name", userName); putString("vid", sid); putBoolean("is_God", showGod)
            putBoolean("isVoiceRoom", isVoiceRoom); putBoolean("key_is_from_streamer", isAnchor)
        })

    /** Voice and cloud rooms show the bottom-sheet card: a seat's user can be sent a gift from it (near [location]). */
    override fun voiceuserShow(fm: FragmentManager, roomId: String?, userId: String?, isAnchor: Boolean, isHidden: Boolean,
                               isUserInfoDialogHasOtherOperate: Boolean, location: IntArray?, callback: (() -> Unit)?) {
        // Without a user id no card is shown.
        if (userId == null) return
        showUserCard(fm, Bundle().apply {
            putString("key_name", userId); putString("key_vid", roomId); putBoolean("key_is_mystery", isHidden)
            // The voice-room flag is true only when a location is given; with a null location the
            // anchor array is stored as null.
            putBoolean("key_is_voice_room", location != null); putIntArray("key_anchor_point_array", location)
            putBoolean("key_is_recording", isAnchor)
        }, VOICE_USER_CARD)
    }

    /** The user card lives in the live-studio module; it is made by name so that module stays optional. */
    private fun showUserCard(fm: FragmentManager, args: Bundle, cardClass: String = USER_CARD) {
        // Any failure to make the card, such as a missing class or one that is not a
        // DialogFragment, returns without showing anything.
        val card = try {
            fm.fragmentFactory.instantiate(javaClass.classLoader!!, cardClass) as DialogFragment
        } catch (e: Exception) { return }
        card.arguments = args
        // The class name doubles as the fragment tag.
        card.show(fm, cardClass)
    }

    override fun goLiveWaitingCallActivity(context: Context, acceptTicket: String, anchorName: String?) {
        // no ticket choice yet: the anchor's start-video-chat sheet (price, free or busy) asks first
        if (acceptTicket.isEmpty()) {
            // A missing anchor name is sent as an empty string. The sheet is shown on the main
            // thread, and if the context is not a FragmentActivity a null manager is passed on.
            app.lotus.api.LotusApi.getSoloDetail("", anchorName ?: "").subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe({ com.qz.video.dialog.StartVideoChatDialog.show((context as? androidx.fragment.app.FragmentActivity)?.supportFragmentManager, it) },
                    { com.qz.video.utils.ToastUtils2.showToast(context, com.lorvedor.sdk.network.response.FailResponse.from<Any>(it)?.message ?: it.message) })
            return
        }
        // With a ticket, the waiting screen gets a SoloEntity carrying only the anchor's name,
        // plus the ticket itself.
        context.startActivity(Intent(context, com.qz.video.activity.version_new.NewLiveWaitingCallActivity::class.java)
            .putExtra("data", com.talteren.network.bean.SoloEntity().apply { name = anchorName })
            .putExtra("acceptTicket", acceptTicket))
    }

    override fun showHaftNobleCenter(fm: FragmentManager, vid: String, nobleLevel: Int) =
        com.qz.video.fragment.NobleCenterDialog.show(fm, vid, nobleLevel)

    /**
     * The versionName of this package, or an empty string when it has none.
     */
    override val version: String
        get() = context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""

    /** Logs out locally and shows the login screen as the only screen. */
    override fun reLogin() {
        // Local logout comes first, then every tracked screen is closed. Only then is the login
        // screen started, as a new task, from the application context.
        AppLocalConfig.logout()
        ActivityStack.getInstance().finishAllActivities()
        context.startActivity(Intent(context, EntranceLoginActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /**
     * Online means not on the test server.
     */
    override fun isOnline(): Boolean = !ContextUtils.isTestServer()

    override fun starFansGroupRankActivity(activity: Activity) = open(activity, "com.qz.video.activity_new.FansGroupRankActivity")

    /**
     * guard is passed through as given, while startGuardLevelIntroduceActivity below always passes
     * true.
     */
    override fun startGuardLevelIntroActivity(activity: Activity, guard: Boolean) =
        open(activity, "com.qz.video.activity.GuardLevelIntroActivity") { putExtra("guard_or_fan", guard) }

    override fun startGuardLevelIntroduceActivity(activity: Activity) =
        open(activity, "com.qz.video.activity.GuardLevelIntroActivity") { putExtra("guard_or_fan", true) }

    override fun startGuardImageActivity(activity: Activity, anchorName: String) =
        open(activity, "com.qz.video.activity_new.activity.GuardImageActivity") { putExtra("anchor_name", anchorName) }

    /**
     * The new-task flag lets a non-activity context start the screen; the same holds for the next
     * two screens.
     */
    override fun startPayRecordActivity(context: Context, type: String) =
        context.startActivity(Intent(context, com.qz.video.activity_new.activity.PayRecordActivity::class.java)
            .putExtra("extra_activity_type", type).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))

    override fun startUserCenterActivity(context: Context, userName: String) =
        context.startActivity(Intent(context, com.qz.video.activity_new.UserCenterActivity::class.java)
            .putExtra("extra_user_id", userName).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))

    override fun startWebActivity(context: Context, url: String) =
        context.startActivity(Intent(context, com.qz.video.activity.WebViewActivity::class.java)
            .putExtra("extra_key_url", url).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))

    /** An app route (oupai://) opens its screen, a web address the web page screen. */
    override fun onBannerClick(activity: Activity, entity: com.talteren.network.response.BannerInfoEntity?) {
        // A null banner or a null url does nothing.
        val url = entity?.url ?: return
        if (url.startsWith(com.qz.video.app.ExtraUtils.SCHEME)) {
            // A route the router cannot resolve gives null, and nothing starts.
            com.github.mzule.activityrouter.router.Routers.resolve(activity, url)?.let { activity.startActivity(it) }
        } else if (url.startsWith("http") || url.startsWith("www.")) {
            startWebActivity(activity, url)
        }
    }

    /** The fan group of anchor [name]: the fans panel opened on its fan tab. */
    override fun showFansDialog(fm: FragmentManager, activity: Activity, isAnchor: Boolean, avatar: String?, nickname: String?,
                                vid: String?, name: String) =
        com.qz.video.activity_new.dialog.GuardFansDialog(activity, isAnchor, activity).showAnchorGuard(avatar, nickname, vid, name)

    override fun starRenameFansActivity(context: Context, name: String) =
        context.startActivity(Intent(context, com.qz.video.activity_new.RenameFansActivity::class.java)
            .putExtra("fans_group_name", name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))

    override fun showYZBFirstRechargeGetLotteryDialog(activity: Activity,
                                                      awards: ArrayList<com.obtavo.datalayer_user_related.bean.RechargeAward>) {
        // Each award is listed as its name, or nothing when the name is null, followed by × and
        // its count; the items carry no click action.
        android.app.AlertDialog.Builder(activity)
            .setTitle(com.rockingzoo.R.string.first_recharge_awards)
            .setItems(awards.map { "${it.name ?: ""} ×${it.count}" }.toTypedArray(), null)
            .setPositiveButton(com.rockingzoo.R.string.confirm, null)
            .show()
    }

    /** 2 wealth, 5 noble; else the user level, drawn by its range as the level tag view draws it. */
    override fun setUserLevel(view: android.widget.ImageView, type: Int, level: Int) {
        // Type 5 passes the type on to setNobleLevel along with the level.
        when (type) {
            2 -> view.showWealthLevel(level)
            5 -> view.setNobleLevel(type, level)
            else -> {
                // A level of 0 or below hides the view, but an image is still set.
                view.visibility = if (level > 0) android.view.View.VISIBLE else android.view.View.GONE
                // Examples: 120 falls in 101..130 and shows level_100, and 250 shows level_300. A
                // negative level also reaches the else branch, while the view stays hidden.
                view.setImageResource(when (level) {
                    in 0..50 -> com.rockingzoo.R.drawable.live_icon_level_0
                    in 51..100 -> com.rockingzoo.R.drawable.live_icon_level_50
                    in 101..130 -> com.rockingzoo.R.drawable.live_icon_level_100
                    in 131..150 -> com.rockingzoo.R.drawable.live_icon_level_150
                    in 151..200 -> com.rockingzoo.R.drawable.live_icon_level_200
                    else -> com.rockingzoo.R.drawable.live_icon_level_300
                })
            }
        }
    }

    /** Asks the price (coins) of replay [vid]; once the server took it the video is paid (permission 7). */
    override fun showVideoSetPriceDialog(context: Context, vid: String?, onPriced: () -> Unit) {
        val price = android.widget.EditText(context).apply {
            // Only digits can be typed, and the trimmed text is sent as the price without parsing.
            inputType = android.text.InputType.TYPE_CLASS_NUMBER
            setHint(com.rockingzoo.R.string.set_video_price)
        }
        android.app.AlertDialog.Builder(context)
            .setTitle(com.rockingzoo.R.string.set_video_price)
            .setView(price)
            .setPositiveButton(com.rockingzoo.R.string.confirm) { _, _ ->
                val coins = price.text.toString().trim()
                // An empty entry sends nothing; the dialog still closes, as AlertDialog buttons do
                // by default.
                if (coins.isEmpty()) return@setPositiveButton
                // Sends permission 7 with the price. onPriced runs only on success, and a failure
                // shows the server's message or else the error's own.
                app.lotus.api.LotusApi.setVideoPrice(vid, 7, coins)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe({ onPriced() }, { com.qz.video.utils.ToastUtils2.showToast(context, com.lorvedor.sdk.network.response.FailResponse.from<Any>(it)?.message ?: it.message) })
            }
            .setNegativeButton(com.rockingzoo.R.string.cancel, null)
            .show()
    }

    /** Screens of the app module, started by name (the calling modules do not see their classes). */
    private fun open(activity: Activity, className: String, extras: Intent.() -> Unit = {}) {
        // The class is named by a string, so it must exist in the app and be declared in its
        // manifest, or startActivity throws ActivityNotFoundException.
        activity.startActivity(Intent().setClassName(activity, className).apply(extras))
    }

    private companion object {
        /**
         * There are two different card classes; the voice-room card used by voiceuserShow sits in
         * a subpackage.
         */
        const val USER_CARD = "com.lorvedor.module.livestudio.dialog.UserInfoDialog"
        const val VOICE_USER_CARD = "com.lorvedor.module.livestudio.dialog.user.UserInfoDialog"
    }
}
