/*
 * A card that shows a "+N经验值" reward line by sliding down into place, holding, and sliding back
 * up, plus a button that opens the task page in a full-height bottom web dialog carrying the
 * session id. init inflates the layout and parks the card 1000 px above its place; showRewardHint
 * builds the down/up pair on its first call and reuses it afterwards. Two listeners on the one
 * AnimatorSet show the card when the set starts and hide it when it ends.
 */
package com.qz.video.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentActivity
import com.lorvedor.module.livestudio.listener.ClickListener
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.session.UserSession
import com.brivatix.common.util.ToastUtil
import com.gartelor.tree.databinding.LayoutAutoSignHintViewBinding
import com.talteren.bridge.dialog.agentweb.WebViewBottomDialog
import com.talteren.network.AppConfig
import com.obtavo.app_base.lifecycle.ActivityStack

class LayoutAutoSignSuccessHintView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : CardView(context, attrs) {
    private val binding: LayoutAutoSignHintViewBinding

    init {
        binding = LayoutAutoSignHintViewBinding.inflate(LayoutInflater.from(getContext()), this)
        // -1000 is both the hidden start and, captured by the first showRewardHint, the offset the
        // up slide returns to.
        setTranslationY(-1000f)
        binding.tvToTaskCenter.setOnClickListener(ClickListener { view ->
            val taskUrl: String? = AppConfig.getMyTaskUrl()
            if (taskUrl == null || taskUrl.isEmpty()) {
                ToastUtil.show(EVBaseNetworkClient.getAppContext(), "暂不支持任务")
                return@ClickListener
            }
            // A top activity that isn't a FragmentActivity, or none at all, makes the tap do
            // nothing.
            val topActivity =
                ActivityStack.getInstance().getTopActivity() as? FragmentActivity
            topActivity?.let {
                it.supportFragmentManager?.let { fragmentManager ->
                    WebViewBottomDialog.Builder(fragmentManager)
                        .setUrl(taskUrl)
                        .addParam("sessionid", UserSession.getSessionId())
                        .setHeightRatio(1.0f)
                        .build()
                        .showDialog()
                }
            }
        })
    }

    /**
     * Built after init runs, since property initializers and init blocks run in declaration order;
     * init never touches it.
     */
    private val signAnimator =
        AnimatorSet().apply {
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    setVisibility(View.VISIBLE)
                }

                override fun onAnimationEnd(animation: Animator) {
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    // Cancelling a started AnimatorSet also ends it, so this fires on cancel too
                    // and hides the card.
                    setVisibility(View.GONE)
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
        }

    fun showRewardHint(rewardGrow: Int) {
        binding.tvRewardAcceptValue.setText("+$rewardGrow" + "经验值")
        // Cancelling a running set hides the card through the end listener before start shows it
        // again.
        signAnimator.cancel()
        val children = signAnimator.childAnimations
        if (children.isNotEmpty()) {
            // Later calls reuse the pair and slide down from wherever the card is now.
            (children[0] as ObjectAnimator).setFloatValues(translationY, 0f)
            signAnimator.start()
            return
        }
        val downAnimator =
            ObjectAnimator.ofFloat(this, "translationY", translationY, 0f)
        downAnimator.interpolator = LinearInterpolator()
        downAnimator.duration = 2000
        val upAnimator = ObjectAnimator.ofFloat(this, "translationY", 0f, translationY)
        upAnimator.interpolator = LinearInterpolator()
        upAnimator.startDelay = 5000
        upAnimator.duration = 2000
        // The first call adds the down/up pair to the set. The timeline is a 2000 ms slide down,
        // a 5000 ms delay, and a 2000 ms slide up, 9000 ms in all.
        signAnimator.play(downAnimator).before(upAnimator)
        signAnimator.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // Stops the set on detach; through the end listener this also leaves the card GONE.
        signAnimator.cancel()
    }
}
