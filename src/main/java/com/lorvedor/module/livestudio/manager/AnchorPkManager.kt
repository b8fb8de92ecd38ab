/*
 * Runs the anchor's side of a PK from the room's events. onRoomEvents first opens dialogs for
 * invitation, revenge and refusal objects in the JSON array, then passes the same text to parser.
 * The parser's callbacks update pk, the PK button, the battle view and a one-second countdown
 * posted on the main looper. Every server call here goes through call, which shows the server's
 * message or error as a toast and runs its continuation only on success. release stops the
 * countdown; without it the handler keeps posting until the count runs out.
 */
package com.lorvedor.module.livestudio.manager

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import com.brivatix.common.util.ToastUtil
import com.google.gson.JsonParser
import com.lorvedor.evlivemodule.api.PkApi
import com.lorvedor.evlivemodule.parser.pk.PkCancelPunishEntity
import com.lorvedor.evlivemodule.parser.pk.PkChipReward
import com.lorvedor.evlivemodule.parser.pk.PkGuessEndEntity
import com.lorvedor.evlivemodule.parser.pk.PkGuessPushEntity
import com.lorvedor.evlivemodule.parser.pk.PkInfoEntity
import com.lorvedor.evlivemodule.parser.pk.PkPunishScoreEntity
import com.lorvedor.evlivemodule.parser.pk.PkToggleMode
import com.lorvedor.module.livestudio.bean.message.ChatMessageEntity
import com.lorvedor.module.livestudio.fragment.pk.PKContributionFragment
import com.lorvedor.module.livestudio.parser.PkMessageParser
import com.lorvedor.sdk.network.response.BaseResponse
import com.lorvedor.sdk.viewlibrary.dialog.pk.PkDecideRevengeDialog
import com.lorvedor.sdk.viewlibrary.dialog.pk.PkInviteRejectedDialog
import com.lorvedor.sdk.viewlibrary.dialog.pk.PkRevengeAcceptedDialog
import com.lorvedor.sdk.viewlibrary.dialog.pk.PkReceivedApplyDialog
import com.lorvedor.sdk.viewlibrary.pk.PkResultDwDialog
import com.lorvedor.sdk.viewlibrary.view.studio.LiveStudioPKButton
import com.lorvedor.sdk.viewlibrary.view.studio.PKStatus
import com.lorvedor.sdk.viewlibrary.view.studio.pk.LiveStudioPKBattleView
import com.lorvedor.sdk.viewlibrary.view.studio.pk.LiveStudioPKStartAnimationView
import com.talteren.bridge.utils.AppLocalConfig
import com.lorvedor.sdk.viewlibrary.view.studio.pk.PKViewAction
import com.lorvedor.sdk.viewlibrary.view.studio.pk.bean.LiveStudioPKContributionUserEntity
import com.talteren.network.bean.pk.PKContributionUserEntity
import com.talteren.network.bean.pk.PkResultEntity
import com.talteren.network.bean.pk.PkScoreEntity
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The anchor's PK: invites another living anchor, answers invitations, shows the battle (scores, countdown,
 * result, each side's supporters on a tap) from the PK events of the room's channel, and after a lost PK offers a revenge.
 */
class AnchorPkManager(
    private val activity: FragmentActivity,
    private val anchorName: String?,
    private val battleView: LiveStudioPKBattleView,
    private val pkButton: LiveStudioPKButton,
    private val startView: LiveStudioPKStartAnimationView,
    private val vid: String = ""
) {
    /** The PK under way (null when none). */
    private var pk: PkInfoEntity? = null

    init {
        // Only an idle button opens the invite list; taps in other states do nothing here.
        pkButton.setOnPKClickListener { if (it == PKStatus.NONE) showInviteList() }
        // The left list is this anchor's side and the right one the opponent's; both taps are
        // ignored while no PK is under way.
        battleView.setLeftContributionListClickListener { pk?.let { showContributions(it.pkId, anchorName, vid) } }
        battleView.setRightContributionListClickListener { pk?.let { showContributions(it.pkId, it.opposite, it.oppositeVid) } }
    }

    /** The supporters of anchor [name]'s side in PK [pkId], over the room. */
    private fun showContributions(pkId: String?, name: String?, vid: String?) {
        // Added over the whole activity content and put on the back stack, so back closes it.
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, PKContributionFragment.newInstance(pkId.orEmpty(), name.orEmpty(), vid.orEmpty()), PKContributionFragment::class.java.simpleName)
            .addToBackStack(null).commit()
    }

    /**
     * Uses the main looper, so tick can update the battle view.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Set from the PK duration in onPkInfo and counted down by tick.
     */
    private var secondsLeft = 0
    private val tick = object : Runnable {
        override fun run() {
            // Shows minutes and seconds; for example, 125 seconds shows as 02:05.
            battleView.setCountdownTime(String.format("%02d:%02d", secondsLeft / 60, secondsLeft % 60))
            // Checks the value before decrementing it, so with 2 left it shows 00:02, 00:01 and
            // 00:00, then stops posting.
            if (secondsLeft-- > 0) handler.postDelayed(this, 1000)
        }
    }

    private val parser = object : PkMessageParser() {
        override fun onPkInfo(pkEntity: PkInfoEntity) {
            pk = pkEntity
            pkButton.setStatus(PKStatus.CONNECTED)
            val me = AppLocalConfig.getUserInfo()
            startView.show(anchorName, me?.nickname, me?.logourl, pkEntity.opposite, pkEntity.oppositeNickname, pkEntity.oppositeLogo) {}
            battleView.visibility = View.VISIBLE
            battleView.bindPkInfo(PKViewAction.ANCHOR, false, me?.nickname, me?.logourl, pkEntity.oppositeNickname, pkEntity.oppositeLogo)
            battleView.setViewMode(PKViewAction.ANCHOR, 0)
            battleView.setSupportScores(0, 0)
            // Removes any tick still queued from an earlier PK before restarting, so only one
            // countdown runs.
            handler.removeCallbacks(tick)
            secondsLeft = pkEntity.duration
            // The first tick runs at once and then reposts itself.
            tick.run()
        }

        override fun onPkScore(pkScoreEntity: PkScoreEntity) {
            val scores = pkScoreEntity.scores ?: return
            // Our score is the entry under this anchor's name, or 0 if absent; the opponent's is
            // the sum of all other entries. For example, {me: 30, rival: 50} shows 30 against 50.
            battleView.setSupportScores(scores[anchorName] ?: 0, scores.filterKeys { it != anchorName }.values.sum())
            // Without contribution lists, only the scores are updated.
            val sides = pkScoreEntity.contributions ?: return
            val seats = { list: List<PKContributionUserEntity>? ->
                list?.mapTo(ArrayList()) { LiveStudioPKContributionUserEntity(it.name, it.nickname, it.logoUrl, it.score, it.listStealth) }
            }
            // The opponent's supporters are those of the first entry not keyed by this anchor.
            battleView.setContributionLists(seats(sides[anchorName]), seats(sides.entries.firstOrNull { it.key != anchorName }?.value))
        }

        /** 2 our win, 1 the opposite's, 0 a tie. */
        override fun onPkResult(pkResultEntity: PkResultEntity) {
            handler.removeCallbacks(tick)
            val winner = pkResultEntity.winner
            // A null or empty winner counts as a tie.
            val status = if (winner.isNullOrEmpty()) 0 else if (winner == anchorName) 2 else 1
            battleView.showPkResult(status, 0, 0, 0, 0, 0)
            // Only a loss offers revenge; the dialog's callback confirms the PK, and the button
            // shows inviting once the server agrees.
            if (status == 1) PkDecideRevengeDialog { call(PkApi.confirmPk(pkResultEntity.pkId)) { pkButton.setStatus(PKStatus.PK_INVITING) } }
                .show(activity.supportFragmentManager, PkDecideRevengeDialog.TAG)
        }

        override fun onPkEnd() {
            // Clearing pk makes the contribution-list taps do nothing until the next PK starts.
            pk = null
            handler.removeCallbacks(tick)
            battleView.resetPk()
            battleView.visibility = View.GONE
            pkButton.setStatus(PKStatus.NONE)
        }

        override fun onPkToggleMode(pkToggleMode: PkToggleMode) {}
        override fun onPkPunishScore(pkPunishScore: PkPunishScoreEntity) {}
        override fun onPkGuessPush(pkGuessPush: PkGuessPushEntity) {}
        override fun onPkGuessEnd(pkGuessEnd: PkGuessEndEntity) {}
        override fun onPkGuessReward(pkGuessReward: PkChipReward) {}
        override fun onPkCancelPunish(cancelPunish: PkCancelPunishEntity) {}
        /** The anchor's PK rank after the result (tier, level, stars). */
        override fun onPkLevelChange(list: ArrayList<ChatMessageEntity.PkLevelChangeItem>) {
            // Does nothing unless the list has an entry for this anchor.
            val mine = list.firstOrNull { it.name == anchorName } ?: return
            PkResultDwDialog().showWithResult(activity.supportFragmentManager, mine.newLevelId, mine.newLevelNum, mine.newLevelStar)
        }
    }

    /**
     * Subscribes on io and delivers on the main thread. A failed response or an error shows its
     * message as a toast and skips done, which may receive null data.
     */
    private fun <T> call(request: Observable<BaseResponse<T>>, done: (T?) -> Unit) {
        request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
            if (it.isSuccess) done(it.data) else ToastUtil.show(activity, it.message)
        }, { ToastUtil.show(activity, it.message) })
    }

    /** Lists the anchors who can be invited; tapping one invites them. */
    fun showInviteList() {
        call(PkApi.listDesignatedAnchors("")) { entity ->
            val anchors = entity?.list.orEmpty()
            // With no anchor returned, shows a toast instead of the dialog.
            if (anchors.isEmpty()) {
                ToastUtil.show(activity, "暂无可PK的主播")
                return@call
            }
            // Rows show the nickname, falling back to name; the tapped index picks the same anchor
            // from anchors.
            AlertDialog.Builder(activity).setTitle("邀请PK")
                .setItems(anchors.map { it.nickname ?: it.name }.toTypedArray()) { _, which ->
                    call(PkApi.queryPkByName(anchors[which].name)) { pkButton.setStatus(PKStatus.PK_INVITING) }
                }.show()
        }
    }

    /** The room's custom events: PK invitations and refusals, then the PK events. */
    fun onRoomEvents(json: String) {
        // Text that is not a JSON array skips this loop, and elements that are not objects are
        // skipped. A single element can hold several of the keys below, and each one is handled.
        runCatching { JsonParser.parseString(json).asJsonArray }.getOrNull()?.forEach { item ->
            val event = if (item.isJsonObject) item.asJsonObject else return@forEach
            event.getAsJsonObject("pk_apply")?.let { apply ->
                val pkId = apply.get("pkId")?.asString
                // Agreeing accepts this pkId; refusing calls closePk without any id.
                PkReceivedApplyDialog(apply.get("nickname")?.asString, apply.get("logourl")?.asString,
                    onAgree = { call(PkApi.acceptPk(pkId)) {} },
                    onRefuse = { call(PkApi.closePk()) {} }
                ).show(activity.supportFragmentManager, PkReceivedApplyDialog.TAG)
            }
            event.getAsJsonObject("pk_revenge_accepted")?.let {
                PkRevengeAcceptedDialog(it.get("nickname")?.asString).show(activity.supportFragmentManager, PkRevengeAcceptedDialog.TAG)
            }
            event.getAsJsonObject("pk_reject")?.let {
                // A refusal puts the button back to idle so another invitation can be sent.
                pkButton.setStatus(PKStatus.NONE)
                PkInviteRejectedDialog(it.get("nickname")?.asString).show(activity.supportFragmentManager, PkInviteRejectedDialog.TAG)
            }
        }
        // The full text always reaches the parser, whatever the loop above found.
        parser.parseMessages(json)
    }

    fun release() = handler.removeCallbacks(tick)
}
