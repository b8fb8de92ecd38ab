package com.talteren.bridge.auto_service

import androidx.fragment.app.FragmentManager

/** Services of the app module that other modules call (found through [AutoService]). */
interface IAppModuleService {
    /**
     * Places a 1-to-1 video call to anchor [anchorName] and shows the waiting screen ([acceptTicket] "1" pays with a ticket);
     * an empty [acceptTicket] (no choice yet) shows the anchor's start-video-chat sheet first.
     */
    fun goLiveWaitingCallActivity(context: android.content.Context, acceptTicket: String, anchorName: String?) {}

    /** Opens the noble centre over a room ([vid]) for a user of noble level [nobleLevel]. */
    fun showHaftNobleCenter(fm: FragmentManager, vid: String, nobleLevel: Int) {}

    /** The remark the user gave [userName], else [default] (no remarks are kept here). */
    fun getRemark(userName: String?, default: String?): String? = default

    /** Shows the user card of [userName] in a room. */
    fun userShow(fm: FragmentManager, userName: String, isAnchor: Boolean, showInRoom: Boolean?)

    /** Shows the user card of [userId] in voice or cloud room [roomId] (near [location] on screen). */
    fun voiceuserShow(
        fm: FragmentManager, roomId: String?, userId: String?, isAnchor: Boolean, isHidden: Boolean = false,
        isUserInfoDialogHasOtherOperate: Boolean = false, location: IntArray? = null, callback: (() -> Unit)? = null
    ) {
        userId?.let { userShow(fm, it, isAnchor, true) }
    }

    /** Shows the detailed user card (noble/"god" users). */
    fun userGodShow(fm: FragmentManager, userName: String, isAnchor: Boolean, showInRoom: Boolean?, isVoiceRoom: Boolean, showGod: Boolean, sid: String?)

    /** Opens the fans group of [name] ([nickname], [avatar]) over room [vid]. (Implemented by the app module.) */
    fun showFansDialog(fm: FragmentManager, activity: android.app.Activity, isAnchor: Boolean, avatar: String?, nickname: String?,
                       vid: String?, name: String) {}

    /** The app's version name, e.g. "6.11.1". */
    val version: String

    /** Signs the user in again after the server reported the session invalid. */
    fun reLogin()
    /** Whether the app runs as the online (store) build; decides which gift-level limit applies. */
    fun isOnline(): Boolean

    /** Lets the user pick an anchor; [onPicked] gets its id and nickname. (Implemented by the app module.) */
    fun showSearchAnchorDialog(onPicked: (userId: String, nickName: String) -> Unit) {}

    /** The app name added to shared links (app_name=...). */
    fun getUAName(): String? = null

    /** The share platforms of web pages as a JSON array of ShareType numbers; null offers copy link only. */
    fun getWebShareJsonArray(): String? = null

    fun starFansGroupRankActivity(activity: android.app.Activity)

    /** Opens the page renaming the caller's fan club, now named [name]. (Implemented by the app module.) */
    fun starRenameFansActivity(context: android.content.Context, name: String) {}

    /** The guard (true) or fan-club (false) level introduction. */
    fun startGuardLevelIntroActivity(activity: android.app.Activity, guard: Boolean)

    fun startGuardLevelIntroduceActivity(activity: android.app.Activity)

    fun startGuardImageActivity(activity: android.app.Activity, anchorName: String)

    /** Opens the user page of [userName]. (Implemented by the app module.) */
    fun startUserCenterActivity(context: android.content.Context, userName: String) {}

    /** Opens the payment record list of [type] (e.g. "cash_in_record"). */
    fun startPayRecordActivity(context: android.content.Context, type: String) {}

    /** Shows the awards won with a first recharge. */
    fun showYZBFirstRechargeGetLotteryDialog(activity: android.app.Activity, awards: ArrayList<com.obtavo.datalayer_user_related.bean.RechargeAward>) {}

    /** Draws level badge [level] of kind [type] (2 wealth, 5 noble) into [view]. (Implemented by the app module.) */
    fun setUserLevel(view: android.widget.ImageView, type: Int, level: Int) {}

    /** Shows the certification mark in [view] when [flag] is set (above 0). */
    fun setCertification(view: android.widget.TextView, flag: Int) {
        view.visibility = if (flag > 0) android.view.View.VISIBLE else android.view.View.GONE
    }

    /** Opens [url] in the app's web page screen. (Implemented by the app module.) */
    fun startWebActivity(context: android.content.Context, url: String) {}

    /** Opens what a home banner points at. (Implemented by the app module.) */
    fun onBannerClick(activity: android.app.Activity, entity: com.talteren.network.response.BannerInfoEntity?) {}

    /** Lets the owner of video [vid] set its price; [onPriced] runs once a price is set. (Implemented by the app module.) */
    fun showVideoSetPriceDialog(context: android.content.Context, vid: String?, onPriced: () -> Unit) {}
}
