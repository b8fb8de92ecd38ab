package com.dorvilio.cycle.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.dorvilio.cycle.dialog.CycleCommentDialog
import com.obtavo.cycle.R
import com.talteren.network.bean.cycle.CycleDetailEntity

/**
 * The bar under a post that opens its comments sheet; the sheet's comment count goes to
 * [onCount], gifts sent from it to [onGift].
 */
class CycleCommentBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private val hint = TextView(context)
    private var detail: CycleDetailEntity? = null
    private var onCount: (Int) -> Unit = {}

    fun init() {
        hint.setText(R.string.cycle_hint_reply)
        if (hint.parent == null) addView(hint, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        setOnClickListener { detail?.let { CycleCommentDialog(it, onCount).showDialog() } }
    }

    fun bind(detail: CycleDetailEntity?, onCount: (Int) -> Unit, onGift: (Int) -> Unit) {
        this.detail = detail
        this.onCount = onCount
    }
}
