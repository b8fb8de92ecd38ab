package com.lorvedor.module.livestudio.util

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.brivatix.common.util.TimeFormat
import com.brivatix.common.util.TimeUtils
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.rockingzoo.R

/** Fan-club level art and texts. */
object FansLevelUtil {
    /** The icon of a fan-club [level] (levels above the last icon use the last one; 0 gives none). */
    @JvmStatic
    fun getLevelIcon(level: Int): Int {
        if (level <= 0) return 0
        val array = EVBaseNetworkClient.getContext().resources.obtainTypedArray(R.array.fans_level_icons)
        val resId = array.getResourceId(minOf(level, array.length()) - 1, 0)
        array.recycle()
        return resId
    }

    @JvmStatic
    fun levelIcon(level: Int): Int = getLevelIcon(level)

    /** The level badge background shown in member rows (0 when there is none). */
    @JvmStatic
    fun toFansLevelLiveDrawable(level: Int): Int = getLevelIcon(level)

    @JvmStatic
    fun formatTime(time: Long): String = TimeUtils.formatTime(time, TimeFormat.YYYY_MM_DD)

    @JvmStatic
    fun toFansGroupExpireTime(time: Long): String = formatTime(time)

    /** Shows [first] then [second] in their colours; a style of 1 makes that part bold. */
    @JvmStatic
    fun setSpanText(context: Context, view: TextView, first: String, second: String, firstColor: Int, secondColor: Int, firstStyle: Int, secondStyle: Int) {
        val text = SpannableStringBuilder(first).append(second)
        text.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, firstColor)), 0, first.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        text.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, secondColor)), first.length, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        if (firstStyle == 1) text.setSpan(StyleSpan(Typeface.BOLD), 0, first.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        if (secondStyle == 1) text.setSpan(StyleSpan(Typeface.BOLD), first.length, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        view.text = text
    }
}
