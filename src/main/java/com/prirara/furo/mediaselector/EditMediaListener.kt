package com.prirara.furo.mediaselector

import androidx.fragment.app.Fragment
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnMediaEditInterceptListener

/**
 * Edit (crop) request from the picker. No crop library is available here, so the picked media is
 * kept as it is.
 */
class EditMediaListener(private val cachePath: String, private val options: MediaSelector.CropOptions) :
    OnMediaEditInterceptListener {
    override fun onStartMediaEdit(fragment: Fragment, currentLocalMedia: LocalMedia, requestCode: Int) {}
}
