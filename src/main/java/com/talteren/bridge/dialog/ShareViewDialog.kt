/*
 * Builder records a FragmentManager and contents on a new dialog, and show() displays it through
 * that manager. onCreateDialog builds an AlertDialog whose two items act on the first content
 * only: item 0 copies the link to the clipboard, and item 1 hands text and link to
 * ShareUtils.shareText.
 */
package com.talteren.bridge.dialog

import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.brivatix.common.util.ToastUtil
import com.talteren.bridge.utils.ShareUtils
import lib.bridge.base.R

/**
 * The share sheet for the first content: copy its link, or hand title, text and link to the
 * system share chooser.
 */
class ShareViewDialog : DialogFragment() {
    /**
     * Set only by Builder.build(); while it is null, show() does nothing.
     */
    private var fragmentManagerToShow: FragmentManager? = null
    private var contents: Array<ShareViewContent> = emptyArray()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // An empty array leaves the title empty and makes both items do nothing.
        val content = contents.firstOrNull()
        // The order here fixes the which values tested below.
        val items = arrayOf(getString(R.string.brg_share_copy_link), getString(R.string.brg_share_more))
        return AlertDialog.Builder(requireContext())
            .setTitle(content?.title)
            .setItems(items) { _, which ->
                if (content == null) return@setItems
                if (which == 0) {
                    val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    // The label is the title and the clip text is the bare link.
                    clipboard.setPrimaryClip(ClipData.newPlainText(content.title, content.url))
                    ToastUtil.show(requireContext(), getString(R.string.brg_share_link_copied))
                } else {
                    // e.g. content "Join us" and url "u" share "Join us u".
                    ShareUtils.shareText(requireContext(), content.title, content.content + " " + content.url)
                }
            }
            .create()
    }

    fun show() {
        fragmentManagerToShow?.let { show(it, "ShareViewDialog") }
    }

    class Builder(private val fragmentManager: FragmentManager) {
        private var contents: Array<ShareViewContent> = emptyArray()

        fun setContents(contents: Array<ShareViewContent>) = apply { this.contents = contents }

        fun build() = ShareViewDialog().also {
            it.fragmentManagerToShow = fragmentManager
            it.contents = contents
        }
    }
}
