/*
 * Draws a two-sided score bar and animates the progress view's width to the left side's share of
 * the total. updateScore shows both scores, picks progress drawables by tie state and mode, and
 * then animates the width. maxWidth stays 0 until the first onMeasure records the measured width
 * and replays updateScore with the stored scores; until then only the labels and drawables change.
 * Styled type 0 selects single mode. Each width animation runs as a flow in MainScope, replaces
 * the running one, and stops when the view is detached.
 */
package com.lorvedor.sdk.viewlibrary.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorvedor.sdk.viewlibrary.R
import com.lorvedor.sdk.viewlibrary.databinding.PkSingleProProgressBinding
import com.brivatix.common.util.LogUtil
import com.brivatix.common.util.ScreenUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class PkSingleProProgress @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {
    /**
     * Zero means not yet measured, and updateScore skips the width animation while it stays zero.
     */
    private var maxWidth = 0f;
// 最大宽度

    private val viewBinding =
        PkSingleProProgressBinding.inflate(LayoutInflater.from(context), this, true)

    private val scope: CoroutineScope = MainScope()

    /**
     * This is the smallest width the progress may take, and the largest is maxWidth minus this, so
     * neither side vanishes; single mode replaces it with 5dp.
     */
    private var minWidth = ScreenUtils.dpToPx(context, 50)

    /**
     * This is the number of animation steps; at 16 ms each, one width change takes about 1.28 s.
     */
    val num = 80

        fun getMinWd(): Float {
            return minWidth
        }

        fun setMinWd(minWd: Float) {
            minWidth = minWd
        }

        fun setScoreDisplay(score : Int){

        }
    private var rightScore:Int = 0
    private var leftScore:Int = 0


    /**
     * The job is kept so that a new score update can cancel an animation still in flight.
     */
    private var scoreJob: Job? = null


    /**
     * The view grows to 1.5x around its bottom-left corner (pivot 0,1) over 200 ms, while
     * rightAnimation pivots on the bottom-right corner.
     */
    private val leftAnimation = ScaleAnimation(
        1f, 1.5f, 1f, 1.5f,
        Animation.RELATIVE_TO_SELF, 0f,
        Animation.RELATIVE_TO_SELF, 1f
    )

    private val rightAnimation = ScaleAnimation(
        1f, 1.5f, 1f, 1.5f,
        Animation.RELATIVE_TO_SELF, 1f,
        Animation.RELATIVE_TO_SELF, 1f
    )

    private var singleMode = false

    init {
        leftAnimation.apply {
            repeatMode = Animation.RESTART
            duration = 200
        }
        rightAnimation.apply {
            repeatMode = Animation.RESTART
            duration = 200
        }
        val array = context.obtainStyledAttributes(attrs, R.styleable.PkSingleProProgress)
        val type =
            array.getInt(R.styleable.PkSingleProProgress_PkSingleProProgress_type, 0)
        // Single mode hides both score labels, shows edtView and uses the single drawables; the
        // else branch keeps the two-label look.
        if (type == 0) {
            singleMode = true
            viewBinding.edtView.visibility = View.VISIBLE
            viewBinding.progressBg.setBackgroundResource(R.drawable.pk_progress_bg_single)
            viewBinding.progress.setBackgroundResource(R.drawable.pk_progress_progress_single)

            viewBinding.tvLeft.visibility = View.GONE
            viewBinding.tvRight.visibility = View.GONE

            minWidth = ScreenUtils.dpToPx(context, 5)

        } else {
            singleMode = false
        }

        array.recycle()
    }

    private fun setLeftScore(score1: Int,score2: Int): Unit = with(viewBinding) {
        // An unchanged score returns early, so repeating the same value neither rewrites the label
        // nor replays the pop animation.
        if (leftScore == score2) {
            return
        }
        tvLeft.text = String.format("我方%s",score2)

        viewBinding.tvLeft.startAnimation(leftAnimation)
        leftScore = score2

    }

    private fun setRightScore(score1: Int,score2: Int): Unit = with(viewBinding) {

        if (rightScore == score2) {
            return
        }
        tvRight.text = String.format("%s对方",score2)

        tvRight.startAnimation(rightAnimation)
        rightScore = score2

    }

    fun clearProgress() {
    }

    fun updateScore(leftScore: Int, rightScore: Int) {
        setLeftScore(this.leftScore,leftScore)
        setRightScore(this.rightScore,rightScore)
        LogUtil.log("PkSingleProProgress", "$this  maxWd = $maxWidth  leftScore = $leftScore  rightScore = $rightScore ")

        // The fields now hold the new scores, so this tests for a tie, where the tag is hidden and
        // the "2" progress drawable is used.
        if (this.leftScore == this.rightScore) {
            viewBinding.tag.visibility = View.INVISIBLE
            if (singleMode) {
                viewBinding.progress.setBackgroundResource(R.drawable.pk_progress_progress_single2)
            } else {
                viewBinding.progress.setBackgroundResource(R.drawable.pk_progress_progress2)
            }
        } else {
            viewBinding.tag.visibility = View.VISIBLE
            if (singleMode) {
                viewBinding.progress.setBackgroundResource(R.drawable.pk_progress_progress_single)
            } else {
                viewBinding.progress.setBackgroundResource(R.drawable.pk_progress_progress)
            }
        }

        if (maxWidth > 0f) {
            val now = viewBinding.progress.width.toFloat()

            val i1 = leftScore + rightScore
            // For maxWidth 300, left 3 and right 1 give 300*3/4 = 225; a 0–0 score gives 150. The
            // Float product keeps fractions.
            var pro = if (i1 == 0) maxWidth / 2 else maxWidth * leftScore / (i1)

            LogUtil.log("PkSingleProProgress", "$this  now=$now pro=$pro")
            // The target is clamped into [minWidth, maxWidth - minWidth]. A left score of 0 with
            // right 5 gives 0, which is raised to minWidth.
            if (pro == 0f || pro < minWidth) {
                pro = minWidth
            }
            if (pro > maxWidth - minWidth) {
                pro = maxWidth - minWidth
            }


            // With now 150 and pro 225, each of the 80 steps moves (225-150)/80 = 0.9375 px.
            val stepWidth = (if (pro > now) pro - now else now - pro) / num

            LogUtil.log("PkSingleProProgress", "$this now=$now pro=$pro")
            scoreJob?.cancel()

            // Moves the progress width from now towards pro in num steps, one every 16 ms
            scoreJob = flow<Int> {
                repeat(num) {
                    emit(it + 1)
                    delay(16)
                }
            }.flowOn(Dispatchers.Default)
                .catch {

                }
                .onEach {
                    val layoutParams = viewBinding.progress.layoutParams
                    // Each width is computed from the start width, not added to the previous one,
                    // so step 80 lands on pro apart from toInt truncation.
                    layoutParams.width =if (pro > now) (now + it * stepWidth).toInt() else (now - it * stepWidth).toInt()
                    viewBinding.progress.layoutParams = layoutParams
                    invalidate()
                }
                .flowOn(Dispatchers.Main)
                .launchIn(scope)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // This runs only while no width has been recorded; a measured width of 0 leaves maxWidth
        // at 0, so a later measure tries again.
        if (maxWidth <= 0) {
            LogUtil.log(
                "PkSingleProProgress",
                "$this width = ${measuredWidth}  height = $measuredHeight leftScore = $leftScore  rightScore = $rightScore"
            )
            maxWidth = measuredWidth.toFloat()
            updateScore(leftScore, rightScore)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancelling the scope stops any width animation still emitting after the view leaves the
        // window.
        scope.cancel()
    }


}
