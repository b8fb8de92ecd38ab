package com.prirara.furo.mediaselector

import android.content.Context
import com.luck.picture.lib.interfaces.OnInjectLayoutResourceListener

/** Lets the picker use its own layouts (0 = default) in single and multiple mode alike. */
class InjectLayoutListener(private val single: Boolean) : OnInjectLayoutResourceListener {
    override fun getLayoutResourceId(context: Context, resourceSource: Int): Int = 0
}
