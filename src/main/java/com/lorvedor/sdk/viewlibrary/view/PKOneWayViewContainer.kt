/*
 * Hosts the one-way PK panel: it inflates its layout into itself, makes the info block draggable,
 * and lets the caller push time text, anchor logos, support scores, contribution avatars, buff
 * flags and the final result into the bound child views. The stored view action is shared state:
 * setPkViewAction hides the gift button for ANCHOR, and updateAnchorBuff reads it to choose which
 * views show. reset returns every child to a blank state and hides the whole panel. showPkResult
 * turns a result code into hint images plus an SVGA animation.
 */
package com.lorvedor.sdk.viewlibrary.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible

import com.lorvedor.sdk.viewlibrary.R
import com.lorvedor.sdk.viewlibrary.databinding.LayoutOneWayPkViewContainerBinding
import com.lorvedor.sdk.viewlibrary.drag.DraggableView
import com.lorvedor.sdk.viewlibrary.extension.applyVisibility
import com.lorvedor.sdk.viewlibrary.extension.applyVisibilityDelayed
import com.lorvedor.sdk.viewlibrary.extension.loadImage
import com.lorvedor.sdk.viewlibrary.extension.loadImageResource
import com.lorvedor.sdk.viewlibrary.util.SPUtils
import com.lorvedor.sdk.viewlibrary.view.studio.pk.PKViewAction
import com.lorvedor.sdk.viewlibrary.view.studio.pk.bean.LiveStudioPKContributionUserEntity

class PKOneWayViewContainer : ConstraintLayout {

    private val binding: LayoutOneWayPkViewContainerBinding
    /**
     * Defaults to ANCHOR, so updateAnchorBuff treats the panel as the anchor's until
     * setPkViewAction says otherwise.
     */
    private var pkViewAction = PKViewAction.ANCHOR
    /**
     * Seat order runs against the view names: index 0 is image 3 and index 2 is image 1, and
     * bindContributionSeats fills them in that order.
     */
    private val watcherHeadViews: List<ImageView>

    constructor(context: Context) : super(context)
    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)

    init {
        // Inflating with this as parent attaches the layout's views directly under this
        // ConstraintLayout.
        binding = LayoutOneWayPkViewContainerBinding.inflate(LayoutInflater.from(context), this)
        // Only the info container is made draggable, not the whole panel, and it uses NON_STICKY
        // mode.
        DraggableView.Builder(binding.layoutPkInfoContainer)
            .setStickyMode(DraggableView.Mode.NON_STICKY)
            .build()
        watcherHeadViews = listOf(binding.ivOurWatcherHeadImg3,
            binding.ivOurWatcherHeadImg2,
            binding.ivOurWatcherHeadImg1)

    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Raises the panel above its siblings each time it is attached.
        bringToFront()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeCallbacks(null)
        // Stops the result animation so it does not keep playing after the view leaves the window.
        binding.resultSvgaViewSingle.stopAnimation()
        binding.resultSvgaViewSingle.clearAnimation()
    }

    //设置PK time监听
    fun setTimeClickListener(onClickListener: View.OnClickListener) {
        binding.tvPkTime.setOnClickListener { onClickListener.onClick(it) }
    }

    fun setPkGiftBtClickListener(listener: () -> Unit) {
        binding.pkGiftBtSingle.setOnClickListener { listener.invoke() }
    }
    //设置PK 对面监听
    fun setOppositeClickListener(onClickListener: View.OnClickListener) {
        binding.ivOppositeAnchorLogo.setOnClickListener { onClickListener.onClick(it) }
    }

    //设置己方支持者头像监听
    fun setSupportHeadClickListener(onClickListener: View.OnClickListener) {
        binding.layoutOurSupportHeadImgContainer.setOnClickListener(onClickListener)
    }

    fun setPkViewAction(action: PKViewAction) {
        this.pkViewAction = action
        // Only ANCHOR changes the gift button; setting WATCHER afterwards does not show it again.
        if (action == PKViewAction.ANCHOR) {
            binding.pkGiftBtSingle.visibility = View.GONE
        }
    }

    /**
     * Exposes the bound buff group views so callers can fill them directly.
     */
    val leftBuffView: PkBuffGroupView
        get() = binding.leftBuffView

    val leftDebuffView: PkBuffGroupView
        get() = binding.leftDebuffView

    fun showWithGuide() {
        visibility = View.VISIBLE

        //根据记录决定延迟隐藏还是直接隐藏拖动引导
        if (SPUtils.getBoolean("key_has_show_drag_one_way_pk_view_container", false, true)) {
            binding.tvScrollGuideHintView.applyVisibilityDelayed(View.GONE, 3000L)
        } else {
            binding.tvScrollGuideHintView.applyVisibility(View.GONE)
        }
    }

    fun reset() {
        setPkTimeText("")
        // An empty list puts the empty-seat image in all three avatar slots.
        bindContributionSeats(emptyList())
        // Resource ids are passed where URLs usually go, which setAnchorLogos allows because it
        // takes Any.
        setAnchorLogos(R.mipmap.somebody, R.mipmap.somebody)
        updateSupportScore(0, 0)
        binding.ivPkResultStatusTieHintView.applyVisibility(View.INVISIBLE)
        binding.ivPkResultStatusOurHintView.applyVisibility(View.INVISIBLE)
        binding.ivPkResultStatusOppositeHintView.applyVisibility(View.INVISIBLE)
        binding.resultSvgaViewSingle.applyVisibility(View.INVISIBLE)
        binding.tvOurSupportCore.text = "0"
        binding.tvOppositeSupportCore.text = "0"
        // The panel itself ends hidden, so showWithGuide is needed to show it again.
        applyVisibility(View.GONE)
    }

    fun updateDwView(pkContributionGiftItem: Int, count: Int, time: Int) {
        // Updates that arrive while the panel is not VISIBLE are dropped, not queued.
        if (isVisible) {
            binding.dwView.bind(pkContributionGiftItem, count, time)
        }
    }

    fun updateAnchorBuff(isBlue: Boolean) {
        when (pkViewAction) {
            PKViewAction.WATCHER -> {
                // For a watcher, a blue flag shows the buff view and makes the opposite logo
                // INVISIBLE, which keeps its space in the layout; false does the reverse.
                binding.pkBuffLzSingle.visibility = if (isBlue) View.VISIBLE else View.GONE
                binding.ivOppositeAnchorLogo.visibility = if (isBlue) View.INVISIBLE else View.VISIBLE
            }
            PKViewAction.ANCHOR -> {
                // For the anchor, the buff view stays hidden and the logo stays shown whatever
                // isBlue is; any other action leaves both views unchanged.
                binding.pkBuffLzSingle.visibility = View.GONE
                binding.ivOppositeAnchorLogo.visibility = View.VISIBLE
            }
            else -> {
            }
        }
    }

    //显示 sgd
    fun setSgdBuffVisible(isVisible: Boolean) {
        binding.pkBuffSgdSingle.visibility = if (isVisible) View.VISIBLE else View.GONE
        // The progress view follows the same flag as the buff icon.
        binding.sgdPro.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    //显示 yw
    fun setYwBuffVisible(isVisible: Boolean) {
        binding.pkBuffYwSingle.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Both parameters take Any, so a URL string or a drawable resource id can be passed; somebody
     * is given for both remaining image arguments.
     */
    fun setAnchorLogos(ourAnchorLogoUrl: Any, oppositeAnchorLogoUrl: Any) {
        binding.ivOurAnchorLogo.loadImage(
            ourAnchorLogoUrl,
            R.mipmap.somebody,
            R.mipmap.somebody
        )
        binding.ivOppositeAnchorLogo.loadImage(
            oppositeAnchorLogoUrl,
            R.mipmap.somebody,
            R.mipmap.somebody
        )
    }

    fun updateSupportScore(friendScore: Int, opponentScore: Int) {
        binding.tvOurSupportCore.text = friendScore.toString()
        binding.tvOppositeSupportCore.text = opponentScore.toString()
        // The same two scores drive the progress bar, so the numbers and the bar stay in step.
        binding.pkSProgressSingle.updateScore(friendScore, opponentScore)
    }

    fun bindContributionSeats(resourceList: List<LiveStudioPKContributionUserEntity>) {
        // Example: with two entries, image 3 gets entry 0, image 2 gets entry 1 and image 1 shows
        // the empty seat; entries past the third are ignored.
        watcherHeadViews.onEachIndexed { index, view ->
            if (index < resourceList.size) {
                val entity = resourceList[index]
                // A stealth entry shows the mystery image without reading avatar; any other entry
                // must have a non-null avatar or the !! throws.
                if (entity.isStealth) view.loadImageResource(R.mipmap.ic_mystery_man)
                else view.loadImage(entity.avatar!!, R.mipmap.somebody, R.mipmap.somebody)
            } else {
                view.loadImageResource(R.mipmap.left_seat_no_head)
            }
        }
    }

    //pkResult: 2 胜, 1 负, 0 平局
    fun showPkResult(pkResult: Int?) {
        // Result codes and animation levels differ: result 2 plays level 1, result 1 plays level
        // 2, and result 0 plays level 3, which showResultSvga treats as the tie case. Null or any
        // other code changes nothing.
        when (pkResult) {
            2 -> {
                binding.ivPkResultStatusTieHintView.visibility = View.INVISIBLE
                binding.ivPkResultStatusOurHintView.visibility = View.VISIBLE
                binding.ivPkResultStatusOurHintView.setImageResource(R.mipmap.ic_one_way_pk_result_status_victory_small)
                binding.ivPkResultStatusOppositeHintView.visibility = View.VISIBLE
                binding.ivPkResultStatusOppositeHintView.setImageResource(R.mipmap.ic_one_way_pk_result_status_defeat_small)
                showResultSvga(1)
            }
            0 -> {
                binding.ivPkResultStatusTieHintView.visibility = View.VISIBLE
                binding.ivPkResultStatusTieHintView.setImageResource(R.mipmap.ic_one_way_pk_result_status_tie_small)
                binding.ivPkResultStatusOurHintView.visibility = View.INVISIBLE
                binding.ivPkResultStatusOppositeHintView.visibility = View.INVISIBLE
                showResultSvga(3)
            }
            1 -> {
                binding.ivPkResultStatusTieHintView.visibility = View.INVISIBLE
                binding.ivPkResultStatusOurHintView.visibility = View.VISIBLE
                binding.ivPkResultStatusOurHintView.setImageResource(R.mipmap.ic_one_way_pk_result_status_defeat_small)
                binding.ivPkResultStatusOppositeHintView.visibility = View.VISIBLE
                binding.ivPkResultStatusOppositeHintView.setImageResource(R.mipmap.ic_one_way_pk_result_status_victory_small)
                showResultSvga(2)
            }
            else -> {

            }
        }
    }

    /**
     * 更新SVGA图片
     *
     * @param level 1 胜利, 2 失败, 其他为平局
     */
    private fun showResultSvga(level: Int) {

        // The animation view is made visible before playing; reset hides it again.
        binding.resultSvgaViewSingle.visibility = View.VISIBLE
        when (level) {
            1 -> binding.resultSvgaViewSingle.playAsset("pk_success.svga", 1)
            2 -> binding.resultSvgaViewSingle.playAsset("pk_fail.svga", 1)
            else -> binding.resultSvgaViewSingle.playAsset("pk_pingju.svga", 1)

        }

    }

    fun setPkTimeText(timeText: String) {
        // reset clears this by passing an empty string.
        binding.tvPkTime.text = timeText
    }
}
