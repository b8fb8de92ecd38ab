/*
 * Switches a text view between online and offline labels from string resources, so the wording
 * follows the app's locale.
 */
package com.lorvedor.module.livestudio.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.rockingzoo.R

/** An anchor's message (IM) state: online or offline. */
class ChatAnchorStateView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {
    fun showOnline() = setText(R.string.channel_online)

    fun showOffline() = setText(R.string.channel_offline)
}
