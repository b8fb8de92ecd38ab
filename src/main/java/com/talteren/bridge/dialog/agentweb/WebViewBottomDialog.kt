/*
 * Builder gathers the page address, height settings, query params and a dismiss callback; build()
 * appends the params to the address and copies everything onto a new dialog. show() displays it
 * through the builder's FragmentManager. onCreateView returns a WebView loading the address, and
 * onStart sizes the window to full width, anchored at the bottom.
 */
package com.talteren.bridge.dialog.agentweb

import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * A web page in a sheet at the bottom of the screen, taking heightRatio of the screen height.
 * Built with [Builder]; extra params are appended to the URL's query.
 */
class WebViewBottomDialog : DialogFragment() {
    /**
     * Empty means no page is loaded.
     */
    private var url: String = ""
    private var heightRatio = 0.7f
    private var heightPx = 0
    private var fullScreen = false
    /**
     * Null when the Builder got no manager; show() then does nothing.
     */
    private var manager: FragmentManager? = null
    private var dismissListener: (() -> Unit)? = null

    /** The page address with the params added. */
    fun getUrl(): String = url

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val web = WebView(requireContext())
        // Setting a client keeps link navigation inside this view instead of handing it to another
        // app.
        web.webViewClient = WebViewClient()
        web.settings.javaScriptEnabled = true
        if (url.isNotEmpty()) web.loadUrl(url)
        return web
    }

    override fun onStart() {
        super.onStart()
        // With no dialog window there is nothing to size.
        val window = dialog?.window ?: return
        // A positive heightPx wins over the ratio: on a 2000 px tall screen, ratio 0.7 gives 1400
        // px, while heightPx 900 gives 900.
        val height = if (heightPx > 0) heightPx else (resources.displayMetrics.heightPixels * heightRatio).toInt()
        // fullScreen overrides both heights.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, if (fullScreen) WindowManager.LayoutParams.MATCH_PARENT else height)
        window.setGravity(Gravity.BOTTOM)
    }

    override fun onDismiss(dialog: android.content.DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal, after the base class's own handling.
        dismissListener?.invoke()
    }

    fun show() {
        manager?.let { show(it, "WebViewBottomDialog") }
    }

    fun showDialog() = show()

    class Builder(private val fragmentManager: FragmentManager? = null) {
        private var url: String = ""
        private var ratio = 0.7f
        private var heightPx = 0
        private var fullScreen = false
        private val params = LinkedHashMap<String, String>()
        private var dismiss: (() -> Unit)? = null

        fun setUrl(url: String?) = apply { this.url = url ?: "" }
        fun setDefaultStyle() = this
        fun url(url: String?) = setUrl(url)
        fun setHeightRatio(ratio: Float) = apply { this.ratio = ratio }
        fun heightRatio(ratio: Float) = setHeightRatio(ratio)
        fun setRatio(ratio: Float) = setHeightRatio(ratio)
        fun setHeightPercent(ratio: Float) = setHeightRatio(ratio)
        /** A fixed height in px (instead of a share of the screen). */
        fun height(px: Int) = apply { heightPx = px }
        fun setHeight(px: Int) = height(px)
        fun setFullScreen() = apply { fullScreen = true }
        fun hideTitleBar() = this
        fun hideTitle() = this
        fun immersive() = this
        fun applyStyle() = this
        // A null value becomes an empty parameter; a repeated key replaces the value but keeps its
        // first position.
        fun addParam(key: String, value: Any?) = apply { params[key] = value?.toString() ?: "" }
        fun onDismiss(listener: () -> Unit) = apply { dismiss = listener }

        fun build(): WebViewBottomDialog {
            val b = Uri.parse(url).buildUpon()
            // e.g. url "page?a=1" plus addParam("vid", 5) gives "page?a=1&vid=5"; Uri.Builder
            // encodes the values.
            for ((k, v) in params) b.appendQueryParameter(k, v)
            return WebViewBottomDialog().also {
                // An empty url stays empty instead of becoming whatever building an empty Uri
                // yields.
                it.url = if (url.isEmpty()) "" else b.build().toString()
                it.heightRatio = ratio
                it.heightPx = heightPx
                it.fullScreen = fullScreen
                it.manager = fragmentManager
                it.dismissListener = dismiss
            }
        }
    }
}
