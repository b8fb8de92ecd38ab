package com.prirara.furo.mediaselector

import android.content.Context
import android.net.Uri
import com.luck.picture.lib.engine.CompressFileEngine
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener

/** Hands the picked files on unchanged (no compression library here): each source maps to itself. */
class CompressEngine : CompressFileEngine {
    override fun onStartCompress(context: Context, source: ArrayList<Uri>, call: OnKeyValueResultCallbackListener?) {
        source.forEach { call?.onCallback(it.toString(), null) }
    }
}
