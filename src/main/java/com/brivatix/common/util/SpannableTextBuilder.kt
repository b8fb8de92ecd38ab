/*
 * Appends text pieces to one SpannableStringBuilder and puts either a click span or a colour span
 * over each piece's exact range. Each append returns the builder itself so calls chain. build
 * returns that same builder, so later appends still change it.
 */
package com.brivatix.common.util

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View

/** Builds a text from coloured (and optionally clickable) pieces; colour 0 leaves a piece uncoloured. */
class SpannableTextBuilder {
    private val builder = SpannableStringBuilder()

    @JvmOverloads
    fun append(text: String?, color: Int, onClick: (() -> Unit)? = null): SpannableTextBuilder {
        if (text.isNullOrEmpty()) return this
        // The start and end values cover only the new piece: after "ab", appending "cde" spans 2
        // to 5. EXCLUSIVE_EXCLUSIVE stops the span from growing onto text inserted at its edges.
        val start = builder.length
        builder.append(text)
        val end = builder.length
        if (onClick != null) {
            builder.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    onClick()
                }

                override fun updateDrawState(ds: TextPaint) {
                    // Because super is not called, ClickableSpan's link colour and underline are
                    // not applied, and colour 0 leaves the paint unchanged.
                    if (color != 0) ds.color = color
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        } else if (color != 0) {
            builder.setSpan(ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return this
    }

    fun build(): SpannableStringBuilder = builder
}
