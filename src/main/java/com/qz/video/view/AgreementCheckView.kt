/*
 * Builds a horizontal row of a check box and a text view. setSpannableText assembles the text from
 * four parts in a fixed order: text, first link, middle, second link. Each part carries its own
 * clickable, coloured span. Taps on the two plain parts go to onTextClick and taps on each link go
 * to its own callback, while isCheck and setCheck read and set the box.
 */
package com.qz.video.view

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView

/** A check box with an agreement text holding two links ("I agree to <terms> and <privacy>"). */
class AgreementCheckView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    private val checkBox = CheckBox(context)
    private val textView = TextView(context)

    init {
        orientation = HORIZONTAL
        addView(checkBox)
        addView(textView)
        // LinkMovementMethod is what passes taps on to the ClickableSpans; without it the spans
        // would only colour the text.
        textView.movementMethod = LinkMovementMethod.getInstance()
    }

    fun isCheck(): Boolean = checkBox.isChecked

    fun setCheck(checked: Boolean) {
        checkBox.isChecked = checked
    }

    fun setSpannableText(
        text: String, textColor: Int, link1: String, link1Color: Int, middle: String,
        link2: String, link2Color: Int, onTextClick: () -> Unit, onLink1Click: () -> Unit, onLink2Click: () -> Unit
    ) {
        val sb = SpannableStringBuilder()
        append(sb, text, textColor, onTextClick)
        append(sb, link1, link1Color, onLink1Click)
        append(sb, middle, textColor, onTextClick)
        append(sb, link2, link2Color, onLink2Click)
        textView.text = sb
    }

    private fun append(sb: SpannableStringBuilder, part: String, color: Int, onClick: () -> Unit) {
        val start = sb.length
        sb.append(part)
        sb.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = onClick()
            // ClickableSpan's own updateDrawState is not called, so the default link colour and
            // underline are not applied and each part is drawn in its own colour.
            override fun updateDrawState(ds: TextPaint) {
                ds.color = color
            }
        }, start, sb.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        sb.setSpan(ForegroundColorSpan(color), start, sb.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
