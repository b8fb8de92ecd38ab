/*
 * A WebView that turns JavaScript on at construction, usable from code or XML through its two
 * constructors.
 */
package com.talteren.bridge.dialog.agentweb

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/** The app's web view (JavaScript on). */
class EVWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : WebView(context, attrs) {
    init {
        settings.javaScriptEnabled = true
    }
}
