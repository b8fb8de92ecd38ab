package com.lorvedor.module.livestudio.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

/**
 * The level row of the user card: wealth (VIP) level, anchor level, the fans-group level (shown
 * only for a user in a fans group) and the honour count (shown only when the server describes it).
 */
class UserDialogLevelView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    val wealthLevel = cell()
    val anchorLevel = cell()
    val fansGroupLevel = cell().apply { visibility = View.GONE }
    val honorLevel = cell().apply { visibility = View.GONE }

    private fun cell() = TextView(context).also { addView(it, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)) }

    fun updateUi(vipLevel: Int, anchorLevel: Int, fansGroupLevel: Int) {
        wealthLevel.text = "Lv.$vipLevel"
        this.anchorLevel.text = "Lv.$anchorLevel"
        this.fansGroupLevel.text = "Lv.$fansGroupLevel"
    }

    /** Tapping the wealth level. */
    fun setLevelOnClickListener(listener: (View) -> Unit) = wealthLevel.setOnClickListener(listener)

    /** Tapping the anchor level. */
    fun setCfLevelOnClickListener(listener: (View) -> Unit) = anchorLevel.setOnClickListener(listener)

    fun setHonorLevelTextAndMakeVisible(honorLightNumber: Int) {
        honorLevel.text = honorLightNumber.toString()
        honorLevel.visibility = View.VISIBLE
    }

    fun setHonorGiftClickListener(listener: OnClickListener) = honorLevel.setOnClickListener(listener)

    fun setFansGroupVisible(visible: Boolean) {
        fansGroupLevel.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** Tapping the fans-group level. */
    fun setFstLayoutOnClickListener(listener: (View) -> Unit) = fansGroupLevel.setOnClickListener(listener)
}
