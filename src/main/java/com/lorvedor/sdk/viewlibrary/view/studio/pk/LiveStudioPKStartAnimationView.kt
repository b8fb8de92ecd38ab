/*
 * Provides a full-overlay view that plays a two-player PK intro, filling the left and right panels
 * with nickname, ID and avatar, then running an SVGA asset together with a slide-and-fade animator
 * set. show is the entry point: it sets the text and images first and then starts playback. The
 * view makes itself visible when the animator set starts and hides itself when it ends or is
 * cancelled. At that point it invokes every listener in finishListeners. Detaching from the window
 * stops the SVGA playback and cancels the set, which also hides the view and runs the listeners.
 */
package com.lorvedor.sdk.viewlibrary.view.studio.pk

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorvedor.sdk.viewlibrary.databinding.ViewLiveStudioPkStartAnimationBinding
import com.lorvedor.sdk.viewlibrary.extension.loadImage
import com.opensource.svgaplayer.SVGAImageView

class LiveStudioPKStartAnimationView constructor(context: Context, attributeSet: AttributeSet?
)
    : ConstraintLayout(context, attributeSet) {

    private val binding = ViewLiveStudioPkStartAnimationBinding.inflate(LayoutInflater.from(context), this)
    private var animatorSet: AnimatorSet? = null
    private val finishListeners = ArrayList<() -> Unit>()

    /**
     * With 1500 ms spread evenly over the four translation keyframes (-100, 0, 0, 0), each segment
     * lasts 500 ms. After the 800 ms delay, a panel slides in from 800 to 1300 ms and holds still
     * until 2300 ms, when the set ends.
     */
    private fun configureAnimator(animator: Animator): Animator {
        animator.duration = 1500
        animator.interpolator = LinearInterpolator()
        return animator
    }

    private fun cancelAnimation() {
        val currentAnimation = animatorSet ?: return
        if (currentAnimation.isRunning) {
            currentAnimation.cancel()
        }
    }

    private fun setPlayerInfo(
        leftUid: String?,
        leftNickname: String?,
        leftUrl: String?,
        rightUid: String?,
        rightNickname: String?,
        rightUrl: String?
    ) {
        binding.tvLeftNickname.text = leftNickname
        binding.tvLeftName.text = "ID:$leftUid"
        binding.tvRightNickname.text = rightNickname
        binding.tvRightName.text = "ID:$rightUid"

        // A null URL leaves whatever avatar the view already showed.
        leftUrl?.let { binding.ivLeftAvatar.loadImage(it) }
        rightUrl?.let { binding.ivRightAvatar.loadImage(it) }
    }

    private fun playWithCallback(onFinish: () -> Unit) {
        // A running show is cancelled first, which finishes its callback; then this show's
        // callback replaces the earlier ones, so each finish runs only the latest show's.
        cancelAnimation()
        clearListeners()
        setOnAnimationFinishListener(onFinish)
        binding.svgaView.setFillMode(SVGAImageView.FillMode.Forward)
        binding.svgaView.playAsset("pk_start_anim.svga", 1)
        startSlideAnimation()
    }

    private fun startSlideAnimation() {
        cancelAnimation()

        val leftMove = configureAnimator(
            ObjectAnimator.ofFloat(binding.clLeft, "translationY", -100f, 0f, 0f, 0f)
        )
        val rightMove = configureAnimator(
            ObjectAnimator.ofFloat(binding.clRight, "translationY", 100f, 0f, 0f, 0f)
        )

        leftMove.startDelay = 800
        rightMove.startDelay = 800

        // 左右两侧先隐藏 800ms，之后同时滑入并淡入
        val animatorSet = AnimatorSet().also { this.animatorSet = it }
        // Each panel has two alpha animators: one holds alpha at 0 for the first 800 ms, and the
        // other raises it from 0 to 1 between 800 and 900 ms. The panel is therefore fully shown
        // early in its 500 ms slide.
        animatorSet.play(leftMove).with(rightMove).with(createFadeAnimator(binding.clLeft, 0f, 0f, 800, 0L))
            .with(createFadeAnimator(binding.clLeft, 0f, 1f, 100, 800L))
            .with(createFadeAnimator(binding.clRight, 0f, 0f, 800, 0L))
            .with(createFadeAnimator(binding.clRight, 0f, 1f, 100, 800L))
        // Both end and cancel route to dispatchFinish, so an interrupted show still hides the view
        // and notifies its listeners.
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                this@LiveStudioPKStartAnimationView.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animator) {
                dispatchFinish()
            }

            override fun onAnimationCancel(animation: Animator) {
                dispatchFinish()
            }

            override fun onAnimationRepeat(animation: Animator) {}
        })

        animatorSet.start()
    }

    private fun createFadeAnimator(
        view: View,
        startAlpha: Float,
        endAlpha: Float,
        duration: Long,
        startDelay: Long
    ): ObjectAnimator {
        return ObjectAnimator.ofFloat(view, "alpha", startAlpha, endAlpha).apply {
            interpolator = LinearInterpolator()
            this.startDelay = startDelay
            this.duration = duration
        }
    }

    /**
     * The view is hidden before the listeners run, so a listener that calls show again sees it
     * made visible only when the new set starts.
     */
    private fun dispatchFinish() {
        this.visibility = View.GONE
        finishListeners.forEach { it.invoke() }
    }

    fun show(
        leftUid: String?,
        leftNickname: String?,
        leftUrl: String?,
        rightUid: String?,
        rightNickname: String?,
        rightUrl: String?,
        onFinish: () -> Unit
    ) {
        setPlayerInfo(leftUid, leftNickname, leftUrl, rightUid, rightNickname, rightUrl)
        playWithCallback(onFinish)
    }

    /**
     * Removes every finish listener, including any added through setOnAnimationFinishListener
     * before the latest show.
     */
    fun clearListeners() {
        finishListeners.clear()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // cancelAnimation runs last, so the finish listeners fire after the SVGA playback has
        // already been stopped.
        binding.svgaView.stopAnimation()
        binding.svgaView.clearAnimation()
        cancelAnimation()
    }

    /**
     * Listeners accumulate until cleared, and show clears them, so a listener added before show
     * never runs.
     */
    fun setOnAnimationFinishListener(listener: () -> Unit) {
        finishListeners.add(listener)
    }
}
