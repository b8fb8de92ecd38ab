package com.lorvedor.module.livestudio.view.comment

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

/** A small coloured tag drawn in front of a comment (turned into an image by the comment row). */
open class CommentTagView(context: Context, color: Int) : AppCompatTextView(context) {
    init {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
        setTextColor(Color.WHITE)
        setBackgroundColor(color)
        gravity = Gravity.CENTER
        val pad = (3 * resources.displayMetrics.density).toInt()
        setPadding(pad, 0, pad, 0)
    }
}

/** The writer's user level ("Lv5"). */
class CommentUserLevelView(context: Context) : CommentTagView(context, 0xFF4FC3F7.toInt()) {
    fun setLevel(level: Int) { text = "Lv$level" }
}

/** The writer's VIP level; [setVipLevel] is false for a level that has no tag (0 or less). */
class CommentVipLevelView(context: Context) : CommentTagView(context, 0xFFFFA726.toInt()) {
    fun setVipLevel(level: Int): Boolean {
        if (level <= 0) return false
        text = "VIP$level"
        return true
    }
}

/** The writer's noble level. */
class CommentNobleLevelView(context: Context) : CommentTagView(context, 0xFFAB47BC.toInt()) {
    fun setNobleLevel(level: Int) { text = "N$level" }
}

/** The VIP logo. */
class CommentVipView(context: Context) : CommentTagView(context, 0xFFFFC107.toInt()) {
    fun setVip() { text = "VIP" }
}

/** The writer's user label / title. */
class CommentUserLabelView(context: Context) : CommentTagView(context, 0xFF26A69A.toInt()) {
    fun setUserLabel(label: Int) { text = "#$label" }
}

/** The writer's fans group (level, name; the intimacy is not shown). */
class CommentFansGroupView(context: Context) : CommentTagView(context, 0xFFEF5350.toInt()) {
    fun setFansGroup(level: Int, name: String, intimacy: Int) { text = "$name $level" }
}

/** A small image tag: the writer's badge. */
class CommentUserBadgeView(context: Context) : AppCompatImageView(context) {
    fun setBadge(bitmap: Bitmap) = setImageBitmap(bitmap)
}

/** The gift's icon in a gift line. */
class CommentGiftImageView(context: Context) : AppCompatImageView(context) {
    fun setImage(bitmap: Bitmap) = setImageBitmap(bitmap)
}
