package com.qz.video.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** Shows the chosen phone country code, e.g. "+86". */
class CountryCodeTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {
    /** The shown code ("+86"), or null when none is chosen. */
    val selectedCountryCode: String?
        get() = text?.toString()?.takeIf { it.isNotBlank() }
}
