/*
 * Loads the URL from the intent into a full-screen WebView and uses the title extra as the
 * activity title.
 */
package com.qz.video.activity

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity

/** Shows a web page: extras "extra_key_url" (the page), "extra_title" and "extra_key_type". */
class WebViewActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = intent.getStringExtra("extra_title")
        val webView = WebView(this)
        // With a WebViewClient set, links open inside this view instead of being handed to another
        // app.
        webView.webViewClient = WebViewClient()
        setContentView(webView)
        // A missing URL leaves the page blank.
        intent.getStringExtra("extra_key_url")?.let { webView.loadUrl(it) }
    }
}
