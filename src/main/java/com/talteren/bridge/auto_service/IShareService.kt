package com.talteren.bridge.auto_service

import android.content.Context
import com.talteren.bridge.view.ShareType

/** Shares through a platform SDK (found through [AutoService]). */
interface IShareService {
    fun shareImg(context: Context, title: String, content: String, imgPath: String, url: String?, shareType: ShareType)
}
