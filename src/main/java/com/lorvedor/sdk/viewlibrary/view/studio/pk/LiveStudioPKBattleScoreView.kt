/*
 * A deprecated compound view that inflates a score layout holding a seek bar into itself. The
 * binding is internal, so the smooth-scroll helpers in this package can set the seek bar's
 * progress directly. It also holds two 200 ms scale animations that grow to 1.5 times their size,
 * one anchored at the bottom-left and one at the bottom-right.
 */
package com.lorvedor.sdk.viewlibrary.view.studio.pk

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorvedor.sdk.viewlibrary.databinding.ViewLiveStudioPkBattleScoreBinding

@Deprecated("废弃")
class LiveStudioPKBattleScoreView constructor(
    context: Context, attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    companion object {
        private val TAG = LiveStudioPKBattleScoreView::class.java.simpleName
    }

    internal val binding =
        ViewLiveStudioPkBattleScoreBinding.inflate(LayoutInflater.from(context), this)

    private val maxScore = 600

    // 左侧缩放动画
    private val leftScaleAnimation: ScaleAnimation = ScaleAnimation(
            1f, 1.5f, 1f, 1.5f,
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 1f
    ).apply {
        // RESTART has an effect only when repeatCount is above zero; with the default count the
        // animation plays once.
        repeatMode = Animation.RESTART
        duration = 200
    }

    // 右侧缩放动画
    private val rightScaleAnimation: ScaleAnimation = ScaleAnimation(
            1f, 1.5f, 1f, 1.5f,
            Animation.RELATIVE_TO_SELF, 1f,
            Animation.RELATIVE_TO_SELF, 1f
    ).apply {
        duration = 200
        repeatMode = Animation.RESTART
    }

    init {
        binding.seekBar.thumb
    }

    /**
     * 获取当前的位置
     */
    private fun getCurrentSeekBarPosition(): Int {
        // Returns the seek bar's current progress.
        return binding.seekBar.progress
    }

}
