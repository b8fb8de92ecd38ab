/*
 * Shows the result of a PK as SVGA animations. In double mode it shows a winner and loser pair, or
 * a draw animation. In single mode it plays one animation. isSingleView picks the mode and must be
 * set before results arrive, because setResult acts only when it is false and setResultSingle only
 * when it is true. Win-count labels and the rank badge (dwView) have their own setters. reset and
 * onDetachedFromWindow stop and clear all four animation views, so nothing keeps playing after
 * reuse or removal.
 */
package com.lorvedor.sdk.viewlibrary.pk

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.lorvedor.sdk.viewlibrary.databinding.FragmentPkResultViewBinding
import com.brivatix.common.util.LogUtil
import com.opensource.svgaplayer.SVGAImageView

class DoublePkResultFragment : ConstraintLayout {

    /**
     * Inflated and attached to this layout at construction, so every setter can use the child
     * views at once.
     */
    private val binding = FragmentPkResultViewBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * -1 means no result yet; any value other than 1 or 2 is treated as a draw.
     */
    private var resultType = -1
    /**
     * Defaults to false, so the view starts in double mode.
     */
    private var isSingleView = false

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)

    // 1：左方胜，2：右方胜，其他：平局
    private fun updateResultView() {
        LogUtil.log("PkResultFragment", "resultType=${resultType}")
        // All three views are hidden first so the previous result cannot stay on screen; for
        // example, going from 1 to a draw hides the left and right views before the draw view is
        // shown.
        binding.resultSvgaViewLeft.visibility = View.GONE
        binding.resultSvgaViewRight.visibility = View.GONE
        binding.resultSvgaViewPing.visibility = View.GONE
        // Forward fill keeps the last frame on screen when the animation ends, instead of clearing
        // it.
        binding.resultSvgaViewLeft.fillMode = SVGAImageView.FillMode.Forward
        binding.resultSvgaViewRight.fillMode = SVGAImageView.FillMode.Forward
        binding.resultSvgaViewPing.fillMode = SVGAImageView.FillMode.Forward
        when (resultType) {
            // For 1 the left side plays success and the right side fail; 2 is the mirror image.
            1 -> {
                binding.resultSvgaViewLeft.visibility = View.VISIBLE
                binding.resultSvgaViewRight.visibility = View.VISIBLE
                binding.resultSvgaViewLeft.playAsset("pk_success.svga", 1)
                binding.resultSvgaViewRight.playAsset("pk_fail.svga", 1)
            }
            2 -> {
                binding.resultSvgaViewLeft.visibility = View.VISIBLE
                binding.resultSvgaViewRight.visibility = View.VISIBLE
                binding.resultSvgaViewLeft.playAsset("pk_fail.svga", 1)
                binding.resultSvgaViewRight.playAsset("pk_success.svga", 1)
            }
            else -> {
                binding.resultSvgaViewPing.visibility = View.VISIBLE
                binding.resultSvgaViewPing.playAsset("pk_pingju.svga", 1)
            }
        }
    }

    fun setIsSingleView(isSingleView: Boolean) {
        this.isSingleView = isSingleView
    }

    /**
     * Ignored in single mode, so the double-mode views never play there.
     */
    fun setResult(result: Int) {
        if (isSingleView) {
            return
        }
        resultType = result
        updateResultView()
    }

    fun setResultSingle(result: Int) {
        if (!isSingleView) {
            return
        }
        resultType = result
        // Only the single view is made visible here; the double-mode views are left as they are.
        binding.resultSvgaViewSingle.visibility = View.VISIBLE
        when (resultType) {
            1 -> {
                binding.resultSvgaViewSingle.playAsset("pk_success.svga", 1)
            }
            2 -> {
                binding.resultSvgaViewSingle.playAsset("pk_fail.svga", 1)
            }
            else -> {
                binding.resultSvgaViewSingle.playAsset("pk_pingju.svga", 1)
            }
        }
    }

    fun setLeftWinsText(text: String) {
        // The labels are hidden by reset, so setting text is also what shows them again.
        binding.tvPkResultDoubleModeWinsCountLeft.visibility = View.VISIBLE
        binding.tvPkResultDoubleModeWinsCountLeft.text = text
    }

    fun setRightWinsText(text: String) {
        binding.tvPkResultDoubleModeWinsCountRight.text = text
        binding.tvPkResultDoubleModeWinsCountRight.visibility = View.VISIBLE
    }

    fun setDuanWeiData(levelId: Int, levelNum: Int, starCount: Int) {
        // Delegates to PkDuanWeiView, which stays hidden unless a rank setting exists for these
        // values.
        binding.dwView.bind(levelId, levelNum, starCount)
    }

    /**
     * Returns the views to a blank state but keeps resultType and isSingleView, so the mode
     * survives a reset.
     */
    fun reset() {
        binding.dwView.reset()
        binding.resultSvgaViewLeft.visibility = View.GONE
        binding.resultSvgaViewRight.visibility = View.GONE
        binding.resultSvgaViewPing.visibility = View.GONE
        binding.resultSvgaViewLeft.stopAnimation()
        binding.resultSvgaViewLeft.clearAnimation()
        binding.resultSvgaViewRight.stopAnimation()
        binding.resultSvgaViewRight.clearAnimation()
        binding.resultSvgaViewPing.stopAnimation()
        binding.resultSvgaViewPing.clearAnimation()
        binding.resultSvgaViewSingle.stopAnimation()
        binding.resultSvgaViewSingle.clearAnimation()
        binding.tvPkResultDoubleModeWinsCountLeft.visibility = View.GONE
        binding.tvPkResultDoubleModeWinsCountRight.visibility = View.GONE
    }

    /**
     * Stops every animation when the view leaves the window, so none keeps playing off screen.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        binding.resultSvgaViewLeft.stopAnimation()
        binding.resultSvgaViewLeft.clearAnimation()
        binding.resultSvgaViewRight.stopAnimation()
        binding.resultSvgaViewRight.clearAnimation()
        binding.resultSvgaViewPing.stopAnimation()
        binding.resultSvgaViewPing.clearAnimation()
        binding.resultSvgaViewSingle.stopAnimation()
        binding.resultSvgaViewSingle.clearAnimation()
    }
}
