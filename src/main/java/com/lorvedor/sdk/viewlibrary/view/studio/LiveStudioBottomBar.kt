/*
 * Builds the room's bottom bar in code as one horizontal row. The comment entry takes all spare
 * width, and each button after it is wrap-sized with a 16 px start margin. The buttons are public
 * fields so other code can attach behaviour. The free-gift button starts hidden, as does the gift
 * tip placed just before the gift button. RedDotButton adds a small dot that can be toggled on and
 * off, and OperationContainer holds the private-letter button.
 */
package com.lorvedor.sdk.viewlibrary.view.studio

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import com.lorvedor.sdk.viewlibrary.R

/**
 * The room's bottom bar: the comment entry, then the private-letter, free-gift, game, lottery,
 * full-screen, more and gift buttons. What each does is set by the room's bar manager.
 */
class LiveStudioBottomBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    /** A bar button with a red dot (unread letters, new items in "more"). */
    class RedDotButton(context: Context, textRes: Int) : FrameLayout(context) {
        /**
         * The dot starts hidden and is pinned at 12 by 12 px to the button's top-end corner in
         * init.
         */
        private val dot = View(context).apply { setBackgroundResource(R.drawable.bar_red_dot); visibility = GONE }

        init {
            addView(TextView(context).apply { setText(textRes); gravity = Gravity.CENTER }, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
            addView(dot, LayoutParams(12, 12, Gravity.TOP or Gravity.END))
        }

        fun showRedDot(show: Boolean) { dot.visibility = if (show) VISIBLE else GONE }

        fun isRedDotShown() = dot.isVisible
    }

    /** Holds the operations that differ between live and playback (the private-letter button). */
    class OperationContainer(context: Context) : FrameLayout(context) {
        class ViewBinding(val liveStudioBottomPrivateLetter: RedDotButton)

        val mViewBinding = ViewBinding(RedDotButton(context, R.string.bar_private_letter))

        init { addView(mViewBinding.liveStudioBottomPrivateLetter) }
    }

    val editorView = TextView(context).apply {
        // Only the comment entry and the gift button get resource ids, so only they can be found
        // with findViewById.
        id = R.id.live_studio_comment_entry
        setText(R.string.live_comment_hint)
        gravity = Gravity.CENTER_VERTICAL
    }
    val mPlayBackOperationContainer = OperationContainer(context)
    val muaButton = FreeGiftViewContainer(context).apply { visibility = GONE }
    val gameButton = FrameLayout(context).apply { addView(TextView(context).apply { setText(R.string.bar_game) }) }
    val lotteryButton = TextView(context).apply { setText(R.string.bar_lottery) }
    val ibScreen = TextView(context).apply { setText(R.string.bar_full_screen) }
    val moreButton = RedDotButton(context, R.string.bar_more)
    val giftButton = TextView(context).apply { id = R.id.live_studio_gift; setText(R.string.live_gift) }
    private val giftTip = TextView(context).apply { setText(R.string.bar_gift_tip); visibility = GONE }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        // Width 0 with weight 1 makes the entry fill whatever space the wrap-sized buttons leave
        // over.
        addView(editorView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        // The list order is the on-screen order, which puts giftTip directly before giftButton.
        for (v in listOf(mPlayBackOperationContainer, muaButton, gameButton, lotteryButton, ibScreen, moreButton, giftTip, giftButton)) {
            addView(v, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply { marginStart = 16 })
        }
    }

    fun setMuaButtonVisible(visible: Boolean) { muaButton.isVisible = visible }

    fun setGiftTipVisible(visible: Boolean) { giftTip.isVisible = visible }
}
