package com.brivatix.ui.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide

/** The top three contributors side by side: avatar in its frame and nickname; tapping a seat reports its user. */
class RiceRollContributorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    private val names = arrayOfNulls<String>(SEATS)
    private val stealth = BooleanArray(SEATS)
    private val avatars = Array(SEATS) { ImageView(context) }
    private val nicknames = Array(SEATS) { TextView(context).apply { gravity = Gravity.CENTER } }

    /** Gets the tapped seat's user name and whether that user is hidden. */
    var onContributorClickListener: ((String?, Boolean) -> Unit)? = null

    init {
        val size = (56 * resources.displayMetrics.density).toInt()
        for (i in 0 until SEATS) {
            addView(LinearLayout(context).apply {
                orientation = VERTICAL
                gravity = Gravity.CENTER_HORIZONTAL
                addView(avatars[i], LayoutParams(size, size))
                addView(nicknames[i])
                setOnClickListener { onContributorClickListener?.invoke(names[i], stealth[i]) }
            }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
    }

    /** Fills seat [index] (0..2; others are ignored); [frame] is drawn behind the avatar. */
    fun setContributor(index: Int, name: String?, avatarUrl: String?, nickname: String?, frame: Drawable?, isStealth: Boolean) {
        if (index !in 0 until SEATS) return
        names[index] = name
        stealth[index] = isStealth
        nicknames[index].text = if (isStealth) "???" else nickname
        avatars[index].background = frame
        if (!isStealth && !avatarUrl.isNullOrEmpty()) Glide.with(this).load(avatarUrl).into(avatars[index])
        else { Glide.with(this).clear(avatars[index]); avatars[index].setImageDrawable(null) }
    }

    private companion object {
        const val SEATS = 3
    }
}
