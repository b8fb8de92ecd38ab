package com.brivatix.resources.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** Line "nickname sent gift x number" that pops up over the player for a moment after a gift. */
class GiftNumberAnimationView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {
    private val hide = Runnable { visibility = GONE }

    /** [giftIcon]/[isCombo] mark a combo with an icon; shown for 3 s. */
    fun showGiftAnimation(
        giftIcon: String?, isCombo: Boolean, senderName: String?, senderLogo: String?,
        senderNickname: String, giftId: Int, giftNum: Int
    ) {
        text = "$senderNickname ×$giftNum"
        visibility = VISIBLE
        removeCallbacks(hide)
        postDelayed(hide, 3000)
    }
}
