package com.dorvilio.cycle.dialog

import com.obtavo.cycle.R

/** Asks to save the post's video ([video]) or images to the phone; yes runs [onDownload]. */
class CycleDownloadDialog(private val video: Boolean = false, onDownload: () -> Unit = {}) : CycleConfirmDialog("", onDownload) {
    override fun message(): String = getString(if (video) R.string.cycle_download_video else R.string.cycle_download_images)
}
