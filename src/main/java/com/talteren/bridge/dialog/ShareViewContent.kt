package com.talteren.bridge.dialog

import androidx.annotation.DrawableRes

/** What a share offers: title, text, icon and the link shared. */
class ShareViewContent(val title: String, val content: String, @DrawableRes val icon: Int, val url: String) {
    companion object {
        @JvmStatic
        fun create(title: String, content: String, @DrawableRes icon: Int, url: String) =
            ShareViewContent(title, content, icon, url)
    }
}
