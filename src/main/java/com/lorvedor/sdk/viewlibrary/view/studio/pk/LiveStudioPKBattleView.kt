/*
 * Renders a two-sided live-room PK battle panel: both anchors, support scores, countdowns,
 * contributor avatars, buff badges and the final result. Callers first call bindPkInfo to set the
 * viewer role and anchor data, which also clears any earlier result. setViewMode then picks the
 * double or single layout, and the setters after that push scores, times, lists and buff states
 * straight into the inflated binding. The stored viewAction and pkType decide which gift, switch
 * and enter-studio controls show, and showPkResult re-applies the layout from pkType. An anchor is
 * always given the double layout.
 */
package com.lorvedor.sdk.viewlibrary.view.studio.pk

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationSet
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorvedor.sdk.viewlibrary.databinding.ViewLiveStudioPkBattleBinding
import com.lorvedor.sdk.viewlibrary.extension.loadImage
import com.lorvedor.sdk.viewlibrary.extension.loadImageUrl
import com.lorvedor.sdk.viewlibrary.extension.updateVisibility
import com.lorvedor.sdk.viewlibrary.view.studio.pk.bean.LiveStudioPKContributionUserEntity
import com.talteren.network.AppResources
import com.talteren.network.bean.pk.LiveStudioPkBuffEntity
import design.graphics.base.assets.R

class LiveStudioPKBattleView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    companion object {
        private val TAG = LiveStudioPKBattleView::class.java.simpleName
        private val defaultHeadRes = R.drawable.left_seat_no_head
    }

    /**
     * Inflating with this as the parent attaches the layout's views directly to this
     * ConstraintLayout, so every binding field used below is a child of this view.
     */
    private val binding = ViewLiveStudioPkBattleBinding.inflate(LayoutInflater.from(context), this)

    // 根据pkType来判断是双人模式(0)还是单人模式(1)
    private var pkType = 0
    // 直播间谁在观看PK
    private var viewAction = PKViewAction.ANCHOR
    // 我方贡献者头像集合
    private val ourWatcherHeadImages: List<ImageView> =
        arrayListOf<ImageView>(binding.ivOurWatcherHeadImg3, binding.ivOurWatcherHeadImg2, binding.ivOurWatcherHeadImg1)

    /**
     * Holds the last status passed to showPkResult (0 tie, 1 opposite win, 2 our win). resetPk
     * sets it back to null.
     */
    private var resultStatus: Int? = null

    // 为 true 时隐藏对方主播区域
    private var hasRemoteAnchor = false
    /**
     * Stored by bindPkInfo; no visible text is set from it here.
     */
    private var ourAnchorNickname: String? = null
    private var ourAnchorLogoUrl: String? = null
    private var oppositeAnchorNickname: String? = null
    private var oppositeAnchorLogoUrl: String? = null

    // 附加动画
    private var buffAnimation: AnimationSet? = null

    init {
        // Starts every contributor slot on the placeholder head until showContributionAvatars
        // receives real data.
        ourWatcherHeadImages.forEach {
            it.loadImage(defaultHeadRes)
        }
    }

    private fun cancelBuffAnimation() {
        // Cancels only an animation that exists and has not ended; a null or finished animation is
        // left alone.
        if (buffAnimation != null && !buffAnimation!!.hasEnded()) {
            buffAnimation?.cancel()
        }
    }

    /**
     * Maps the result code onto the small hint icons and the single-mode result view: 2 becomes
     * single result 1 and 1 becomes 2. A tie becomes 3 and shows only the tie icon. Null or any
     * other code changes nothing.
     */
    private fun showResultStatus(status: Int?) {
        when (status) {
            // OUR
            2 -> {
                binding.apply {
                    ivPkResultStatusTieHintView.updateVisibility(View.INVISIBLE)

                    ivPkResultStatusOurHintView.setHintIcon(R.drawable.ic_one_way_pk_result_status_victory_small)
                    ivPkResultStatusOppositeHintView.setHintIcon(R.drawable.ic_one_way_pk_result_status_defeat_small)

                    cancelAnimationOnIcon(R.drawable.ic_one_way_pk_result_status_victory_big)
                }
                binding.resultFragmentSingle.setResultSingle(1)
            }
            // OPPOSITE
            1 -> {
                binding.apply {
                    ivPkResultStatusTieHintView.updateVisibility(View.INVISIBLE)

                    ivPkResultStatusOurHintView.setHintIcon(R.drawable.ic_one_way_pk_result_status_defeat_small)
                    ivPkResultStatusOppositeHintView.setHintIcon(R.drawable.ic_one_way_pk_result_status_victory_small)

                    cancelAnimationOnIcon(R.drawable.ic_one_way_pk_result_status_defeat_big)
                }
                binding.resultFragmentSingle.setResultSingle(2)
            }

            // TIE
            0 -> {
                binding.apply {
                    ivPkResultStatusTieHintView.setHintIcon(R.drawable.ic_one_way_pk_result_status_tie_small)

                    ivPkResultStatusOurHintView.updateVisibility(View.INVISIBLE)
                    ivPkResultStatusOppositeHintView.updateVisibility(View.INVISIBLE)

                    cancelAnimationOnIcon(R.drawable.ic_one_way_pk_result_status_tie_big)
                }
                binding.resultFragmentSingle.setResultSingle(3)
            }
            else -> { }
        }
    }

    /**
     * Returns the result area to its pre-result state: punish panels gone, timers and support
     * texts at "0", hint icons hidden, avatars on defaults, battle score 0:0 and the result view
     * reset.
     */
    private fun resetResultViews() {
        binding.apply {
            clPkResultDoubleModePunishLeft.visibility = View.GONE
            clPkResultDoubleModePunishRight.visibility = View.GONE

            tvPkTime.text = "0"

            ivPkResultStatusTieHintView.updateVisibility(View.INVISIBLE)
            ivPkResultStatusOurHintView.updateVisibility(View.INVISIBLE)
            ivPkResultStatusOppositeHintView.updateVisibility(View.INVISIBLE)

            tvOurSupportCore.text = "0"
            tvOppositeSupportCore.text = "0"

            // Passing null sends every slot to the else branch, so all three show defaultHeadRes.
            showContributionAvatars(null)

            liveStudioPkBattleScoreView.updateScore(0, 0)
            resultFragment.reset()
        }
    }

    /**
     * Fills each slot from the list position with the same index. A null list or a slot past the
     * list's end falls back to the default head.
     */
    private fun showContributionAvatars(list: ArrayList<LiveStudioPKContributionUserEntity>?) {
        ourWatcherHeadImages.forEachIndexed { index, imageView ->
            if (list != null && index < list.size) {
                val userEntity = list[index]
                // Users flagged stealth always show the mystery icon, whatever avatar they carry.
                if (userEntity.isStealth) {
                    imageView.loadImage(R.drawable.ic_mystery_man)
                } else {
                    // A null avatar becomes an empty string, and defaultHeadRes is given for both
                    // fallback arguments.
                    imageView.loadImageUrl(userEntity.avatar ?: "", defaultHeadRes, defaultHeadRes)
                }
            } else {
                // 被替换成默认
                imageView.loadImage(defaultHeadRes)
            }
        }
    }

    /**
     * Only a watcher can see the gift buttons, and only when AppResources reports a PK gift.
     * INVISIBLE rather than GONE keeps the buttons' layout space.
     */
    private fun updateGiftButtons() {
        when (viewAction) {
            PKViewAction.WATCHER -> {
                if (AppResources.instance.hasPkGift()) {
                    binding.apply {
                        pkGiftBt.visibility = View.VISIBLE
                        pkGiftBtSingle.visibility = View.VISIBLE
                    }
                } else {
                    binding.apply {
                        pkGiftBt.visibility = View.INVISIBLE
                        pkGiftBtSingle.visibility = View.INVISIBLE
                    }
                }
            }
            PKViewAction.ANCHOR -> {
                binding.apply {
                    pkGiftBt.visibility = View.INVISIBLE
                    pkGiftBtSingle.visibility = View.INVISIBLE
                }
            }
            else -> { }
        }
    }

    /**
     * 设置观看角色和PK模式，viewType：0 双人模式，1 单人模式
     */
    fun setViewMode(pkViewAction: PKViewAction, viewType: Int) {
        // Both fields are stored before the mode call because showSingleMode and showDoubleMode
        // read viewAction. A viewType other than 0 or 1 is stored but leaves the layout unchanged.
        viewAction = pkViewAction
        pkType = viewType
        when(pkType) {
            0 -> showDoubleMode()
            1 -> showSingleMode()
        }
    }

    fun setJsTime(jsTime: Long) {
        binding.pkJsTimeView.showCountdown(jsTime)
    }

    /**
     * 设置双方贡献榜，并显示我方贡献者头像
     */
    fun setContributionLists(ourList: ArrayList<LiveStudioPKContributionUserEntity>?, oppositeList: ArrayList<LiveStudioPKContributionUserEntity>?) {
        binding.liveStudioPkContributionLeftView.bindContributionUsers(ourList)
        // 对方贡献值
        binding.liveStudioPkContributionRightView.bindContributionUsers(oppositeList)

        // 我方头像
        showContributionAvatars(ourList)
    }

    /**
     * Binds the viewer role and both anchors, refreshes role-dependent controls, and finally
     * clears all result views. A rebind therefore never keeps an old outcome on screen.
     */
    fun bindPkInfo(pkViewAction: PKViewAction,
                   hasRemoteAnchor: Boolean,
                   ourAnchorNickname: String?,
                   ourAnchorLogoUrl: String?,
                   oppositeAnchorNickname: String?,
                   oppositeAnchorLogoUrl: String?) {
        // Set first, because updateEnterStudioVisibility and updateGiftButtons below branch on it.
        viewAction = pkViewAction
        this.hasRemoteAnchor = hasRemoteAnchor
        this.ourAnchorNickname = ourAnchorNickname
        this.ourAnchorLogoUrl = ourAnchorLogoUrl
        this.oppositeAnchorNickname = oppositeAnchorNickname
        this.oppositeAnchorLogoUrl = oppositeAnchorLogoUrl

        when(pkViewAction) {
            PKViewAction.WATCHER -> {
                binding.cbPkDoubleModePkModeSwitch.visibility = View.GONE
                updateEnterStudioVisibility(true)
            }
            PKViewAction.ANCHOR -> {
                binding.cbPkDoubleModePkModeSwitch.visibility = View.VISIBLE
                // Clearing the switch fires any already-registered switch listener with 0 if it
                // was checked, since the listener only reports real changes.
                binding.cbPkDoubleModePkModeSwitch.isChecked = false
                updateEnterStudioVisibility(false)
            }
            else -> {}
        }

        // 礼物按钮的可见状态
        updateGiftButtons()

        // 我方信息
        binding.ivOurAnchorLogo.loadImage(this.ourAnchorLogoUrl ?: R.drawable.somebody)

        // 对方信息
        binding.tvPkDoubleModeRemoteNickname.text = oppositeAnchorNickname
        binding.ivOppositeAnchorLogo.loadImage(this.oppositeAnchorLogoUrl ?: R.drawable.somebody)

        resetResultViews()
    }

    /**
     * 结束处罚分数
     */
    fun setPunishScores(ourScore: Int?, oppositeScore: Int?) {
        binding.apply {
            // A null score is drawn as 0 in both the bar and its label.
            progressBarPkResultDoubleModePunishLeft.progress = ourScore ?: 0
            tvPkResultDoubleModePunishLeftBottomScore.text = (ourScore ?: 0).toString()
            progressBarPkResultDoubleModePunishLeft.progress
            progressBarPkResultDoubleModePunishLeft.max

            progressBarPkResultDoubleModePunishRight.progress = oppositeScore ?: 0
            tvPkResultDoubleModePunishRightBottomScore.text = (oppositeScore ?: 0).toString()
            progressBarPkResultDoubleModePunishRight.progress
            progressBarPkResultDoubleModePunishRight.max
        }
    }

    /**
     * 设置助威值
     */
    fun setSupportScores(ourScore: Int?, oppositeScore: Int?) {
        binding.apply {
            // The same null-to-0 values feed the battle score bar, both texts and pkSProgress, so
            // all four stay in step.
            liveStudioPkBattleScoreView.updateScore(ourScore ?: 0, oppositeScore ?: 0)
            tvOurSupportCore.text = (ourScore ?: 0).toString()
            tvOppositeSupportCore.text = (oppositeScore ?: 0).toString()
            pkSProgress.updateScore(ourScore ?: 0, oppositeScore ?: 0)
        }
    }

    /**
     * Writes the double-mode and single-mode timer texts together, so whichever layout is showing
     * has the current time.
     */
    fun setCountdownTime(time: String) {
        binding.apply {
            tvPkDoubleModeCountdownTime.text = time
            tvPkTime.text = time
        }
    }

    /**
     * PK结束时重置
     */
    fun resetPk() {
        resultStatus = null
        resetResultViews()
    }

    fun setBuffYwVisible(isVisible: Boolean) {
        // Both layouts' badges change together. While the badge shows, the double-mode countdown
        // text becomes INVISIBLE, so it keeps its space.
        binding.pkBuffYw.visibility = if (isVisible) View.VISIBLE else View.GONE
        binding.pkBuffYwSingle.visibility = if (isVisible) View.VISIBLE else View.GONE

        binding.tvPkDoubleModeCountdownTime.visibility = if (isVisible) View.INVISIBLE else View.VISIBLE
    }

    fun setSgdBuffVisible(isVisible: Boolean) {
        // While this buff is active, sgdPro takes the place of the battle score view, which turns
        // INVISIBLE rather than GONE.
        binding.pkBuffSgd.visibility = if (isVisible) View.VISIBLE else View.GONE
        binding.pkBuffSgdSingle.visibility = if (isVisible) View.VISIBLE else View.GONE

        binding.sgdPro.visibility = if (isVisible) View.VISIBLE else View.GONE
        binding.liveStudioPkBattleScoreView.visibility = if (isVisible) View.INVISIBLE else View.VISIBLE
    }

    fun setLzBuffVisible(isVisible: Boolean) {
        // An anchor never sees this badge, whatever isVisible is.
        when(viewAction) {
            PKViewAction.WATCHER -> {
                binding.pkBuffLz.visibility = if (isVisible) View.VISIBLE else View.GONE
                binding.pkBuffLzSingle.visibility = if (isVisible) View.VISIBLE else View.GONE
            }
            PKViewAction.ANCHOR -> {
                binding.pkBuffLz.visibility = View.GONE
                binding.pkBuffLzSingle.visibility = View.GONE
            }
            else -> {}
        }
        // Runs after the badge visibility is set, because the watcher branch checks pkBuffLz to
        // decide whether to hide the enter-studio controls. The default argument is true.
        updateEnterStudioVisibility()
    }

    /**
     * 显示PK结果
     * @param status {0：平局，1：对方胜利，2：我方胜利}
     *
     * 处罚数据
     */
    fun showPkResult(status: Int, ourWinningStreak: Int, oppositeWinningStreak: Int, ourPunishPKNum: Int, oppositePunishPKNum: Int, allPKNum: Int) {
        // Stored before showing the status so the field matches what is displayed.
        this.resultStatus = status
        showResultStatus(status)

        when(status) {
            // 平局
            0 -> {
                binding.resultFragment.setResult(3)
            }
            // 对方胜利
            1 -> {
                binding.clPkResultDoubleModePunishLeft.visibility = View.VISIBLE
                binding.tvPkResultDoubleModePunishLeftTopScore.text = ourPunishPKNum.toString()
                if (oppositeWinningStreak > 1) {
                    binding.resultFragment.setRightWinsText("${oppositeWinningStreak}连胜")
                }
                binding.resultFragment.setResult(2)
            }
            // 我方胜利
            2 -> {
                if (ourWinningStreak > 1) {
                    binding.resultFragment.setLeftWinsText("${ourWinningStreak}连胜")
                }
                binding.clPkResultDoubleModePunishRight.visibility = View.VISIBLE
                binding.tvPkResultDoubleModePunishRightTopScore.text = oppositePunishPKNum.toString()
                binding.resultFragment.setResult(1)
            }
            else -> {}
        }
        // Re-applies the current layout so the result view gets the right single or double flag
        // after setResult.
        when(pkType) {
            0 -> showDoubleMode()
            1 -> showSingleMode()
        }
    }

    /**
     * Exposes the follow icon so callers can attach their own handling and state to it.
     */
    val followOppositeAnchorImageView: AppCompatImageView
        get() = binding.ivFollow

    /**
     * For a watcher, an active Lz buff badge always hides the enter-studio text and opposite logo.
     * Otherwise isVisible decides. For an anchor, only the enter-studio text is hidden.
     */
    private fun updateEnterStudioVisibility(isVisible: Boolean = true) {
        when(viewAction) {
            PKViewAction.WATCHER -> {
                if (binding.pkBuffLz.visibility == View.VISIBLE) {
                    binding.tvPkDoubleModeEnterTaStudio.visibility = View.INVISIBLE
                    binding.ivOppositeAnchorLogo.visibility  = View.INVISIBLE
                } else {
                    binding.tvPkDoubleModeEnterTaStudio.visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
                    binding.ivOppositeAnchorLogo.visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
                }
            }
            PKViewAction.ANCHOR -> {
                binding.apply {
                    tvPkDoubleModeEnterTaStudio.visibility = View.INVISIBLE
                }
            }
            else -> {}
        }
    }

    fun showSingleMode() {
        // Set before the role check, but an anchor is sent to showDoubleMode, which sets pkType
        // back to 0.
        pkType = 1
        if (viewAction == PKViewAction.ANCHOR) {
            showDoubleMode()
            return
        }

        binding.apply {
            clDoubleModeViews.visibility = View.GONE
            clSingleModeViews.visibility = View.VISIBLE

            resultFragment.setIsSingleView(true)
            // Each buff view gets its single-layout counterpart so it can route its content there.
            leftBuffView.setSingleMode(true, leftBuffViewSingle)
            leftDebuffView.setSingleMode(true, leftDebuffViewSingle)
        }
    }

    fun showDoubleMode() {
        // Also called from showSingleMode for anchors, so the double layout must handle both
        // roles.
        pkType = 0
        binding.apply {
            clDoubleModeViews.visibility = View.VISIBLE
            clSingleModeViews.visibility = View.GONE

            resultFragment.setIsSingleView(false)

            // When hasRemoteAnchor is true, the opposite anchor block, the mode switch and the
            // enter-studio text are all hidden for every role.
            if (hasRemoteAnchor) {
                layoutOppositeAnchorContainer.visibility = View.GONE
                cbPkDoubleModePkModeSwitch.visibility = View.GONE
                updateEnterStudioVisibility(false)
            } else {
                layoutOppositeAnchorContainer.visibility = View.VISIBLE
                when(viewAction) {
                    PKViewAction.WATCHER -> {
                        cbPkDoubleModePkModeSwitch.visibility = View.GONE
                        updateEnterStudioVisibility(true)
                    }
                    PKViewAction.ANCHOR -> {
                        cbPkDoubleModePkModeSwitch.visibility = View.VISIBLE
                        updateEnterStudioVisibility(false)
                    }
                    else -> {}
                }
            }

            leftBuffView.setSingleMode(false, leftBuffViewSingle)
            leftDebuffView.setSingleMode(false, leftDebuffViewSingle)
        }
    }

    fun setLeftDebuffs(leftDebuffIndexCount: Int, leftDebuffList: ArrayList<LiveStudioPkBuffEntity>) {
        binding.leftDebuffView.setBuffList(leftDebuffIndexCount, leftDebuffList)
    }

    fun setLeftBuffs(leftBuffIndexCount: Int, leftBuffList: ArrayList<LiveStudioPkBuffEntity>) {
        binding.leftBuffView.setBuffList(leftBuffIndexCount, leftBuffList)
    }

    fun setRightDebuffs(rightDebuffIndexCount: Int, rightDebuffList: ArrayList<LiveStudioPkBuffEntity>) {
        binding.rightDebuffView.setBuffList(rightDebuffIndexCount, rightDebuffList)
    }

    fun setRightBuffs(rightBuffIndexCount: Int, rightBuffList: ArrayList<LiveStudioPkBuffEntity>) {
        binding.rightBuffView.setBuffList(rightBuffIndexCount, rightBuffList)
    }

    /**
     * 更新buff和debuff的倒计时
     * @countdown 倒计时
     */
    fun updateBuffTimers(countdown: Long) {
        // 左方debuff和buff
        binding.leftDebuffView.updateCountdown(countdown)
        binding.leftBuffView.updateCountdown(countdown)

        // 右方debuff和buff
        binding.rightDebuffView.updateCountdown(countdown)
        binding.rightBuffView.updateCountdown(countdown)
    }

    fun showResult(competitiveOutcomes: Int, mDoublePKResult: Int, mRightPKResult: Int) {
        binding.resultFragment.setResult(competitiveOutcomes)
    }

    fun setTimeHint(time: String) {

    }

    /**
     * Cancels any running buff animation so it does not keep running after the view leaves the
     * window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeCallbacks(null)

        cancelBuffAnimation()
    }

    /**
     * 取消正在进行的附加动画
     */
    private fun cancelAnimationOnIcon(@DrawableRes iconRes: Int) {
        cancelBuffAnimation()
    }

    /**
     * 左边布局的列表点击回调
     */
    fun setLeftContributionListClickListener(listener: () -> Unit) {
        // The contribution list and our avatar strip both trigger the same callback.
        binding.liveStudioPkContributionLeftView.setOnClickListener { listener() }
        binding.layoutOurSupportHeadImgContainer.setOnClickListener { listener() }
    }

    fun setPkGiftBtClickListener(listener: () -> Unit) {
        // One callback serves both layouts' gift buttons, so the handler does not need to know the
        // current mode.
        binding.pkGiftBt.setOnClickListener { listener() }
        binding.pkGiftBtSingle.setOnClickListener { listener() }
    }

    fun setRightContributionListClickListener(listener: () -> Unit) {
        binding.liveStudioPkContributionRightView.setOnClickListener { listener() }
    }

    /**
     * 我的主播Logo点击
     */
    fun setOnLeftAnchorInfoClickListener(listener: () -> Unit) {
        binding.ivOurAnchorLogo.setOnClickListener { listener() }
    }

    /**
     * 进入对方主播直播间按钮点击回调
     */
    fun setOnEnterRightLiveStudioClickListener(listener: () -> Unit) {
        // Both the enter-studio text and the opposite anchor logo open the other room.
        binding.tvPkDoubleModeEnterTaStudio.setOnClickListener { listener() }
        binding.ivOppositeAnchorLogo.setOnClickListener { listener() }
    }

    /**
     * 对方主播Logo点击
     */
    fun setOnRightAnchorInfoClickListener(listener: () -> Unit) {
    }

    fun setOnPkRuleClickListener(listener: () -> Unit) {
        // Either layout's timer text opens the rules.
        binding.tvPkDoubleModeCountdownTime.setOnClickListener { listener() }
        binding.tvPkTime.setOnClickListener { listener() }
    }

    fun setOppositeAnchorNameClickListener(listener: () -> Unit) {
        binding.tvPkDoubleModeRemoteNickname.setOnClickListener { listener() }
    }

    fun showOppositeMicHint() {
        binding.apply {
            viewCloseOppositeMicHint.visibility = View.VISIBLE
            // Hides the hint after 3000 ms. Each call posts another hide, so the earliest pending
            // one clears it.
            viewCloseOppositeMicHint.postDelayed({ hideOppositeMicHint() }, 3000)
        }
    }

    /**
     * PK模式开关回调：选中为1，未选中为0
     */
    fun setSwitchPKModeListener(listener: (Int) -> Unit) {
        // Turns the checkbox state into the 1 (checked) and 0 (unchecked) codes callers receive.
        binding.cbPkDoubleModePkModeSwitch.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                listener(1)
            } else {
                listener(0)
            }
        }
    }

    /**
     * Makes the hint view visible before setting its icon, since resetResultViews leaves these
     * views INVISIBLE.
     */
    private fun ImageView.setHintIcon(@DrawableRes iconRes: Int) {
        this.updateVisibility(View.VISIBLE)
        this.setImageResource(iconRes)
    }

    private fun hideOppositeMicHint() {
        binding.viewCloseOppositeMicHint.visibility = View.GONE
    }
}
