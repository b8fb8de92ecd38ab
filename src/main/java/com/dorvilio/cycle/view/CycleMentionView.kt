package com.dorvilio.cycle.view

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.talteren.network.bean.cycle.CycleUserInfo

/** Shows the user a post mentions ("@nickname"). */
class CycleMentionView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : TextView(context, attrs) {
    /** [showAt] puts the "@" before the nickname. */
    fun bind(user: CycleUserInfo, showAt: Boolean) {
        text = (if (showAt) "@" else "") + (user.nickname ?: user.name ?: "")
    }
}
