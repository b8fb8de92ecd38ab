/*
 * A rank badge that stays hidden until bind finds a rank setting for the given level and level
 * number. bind then fills the stars and title, shows the view with a star animation, and hides it
 * again five seconds later. The hide timer runs in a MainScope coroutine owned by the view.
 * onDetachedFromWindow resets the view and cancels that scope.
 */
package com.lorvedor.sdk.viewlibrary.pk

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.lorvedor.sdk.viewlibrary.databinding.ViewPkResultDuanweiViewBinding
import com.talteren.network.AppConfig
import com.talteren.network.bean.PkRankSetting
import com.opensource.svgaplayer.SVGAImageView

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class PkDuanWeiView : ConstraintLayout {

    private val binding = ViewPkResultDuanweiViewBinding.inflate(LayoutInflater.from(context), this, true)
    private var levelId = -1
    private var levelNum = -1
    private var rankSetting: PkRankSetting? = null
    /**
     * A main-dispatcher scope, so the delayed hide resumes on the main thread, where changing
     * visibility is allowed.
     */
    private val scope = MainScope()

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)

    init {
        // Hidden from construction until bind succeeds.
        this.visibility = View.GONE
    }

    private fun getDuanWeiInfo() {
        rankSetting = AppConfig.findPkRankSetting(levelId, levelNum)
    }

    private fun playStarAnimation() {
        this.visibility = View.VISIBLE
        // The asset name is built from levelId; for example, levelId 3 plays star_3.svga.
        val starSvgaUrl = "star_${levelId}.svga"
        binding.resultSvgaViewDw.fillMode = SVGAImageView.FillMode.Forward
        binding.resultSvgaViewDw.playAsset(starSvgaUrl, 1)
        // 5秒后隐藏
        scope.launch {
            kotlinx.coroutines.delay(5 * 1000L)
            this@PkDuanWeiView.visibility = View.GONE
        }
    }

    fun bind(levelId: Int, levelNum: Int, starCount: Int) {
        this.levelId = levelId
        this.levelNum = levelNum
        getDuanWeiInfo()
        // When no setting is found, nothing is updated and the view keeps its current visibility.
        rankSetting?.let {
            binding.startImg.setMax(it.levelStar)
            binding.startImg.setStar(starCount)
            // The title and background use the setting's own levelId and levelNum, with 0 used if
            // either is missing.
            binding.dwTitle.text = PkRankHelper.formatRankName(rankSetting?.levelId ?: 0, rankSetting?.levelNum ?: 0)
            binding.dwTitle.setBackgroundResource(PkRankHelper.getRankBackground(rankSetting?.levelId ?: 0))
            playStarAnimation()
        }
    }

    fun reset() {
        binding.resultSvgaViewDw.stopAnimation()
        binding.resultSvgaViewDw.clearAnimation()
        this.visibility = View.GONE
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        reset()
        scope.cancel()
    }
}
