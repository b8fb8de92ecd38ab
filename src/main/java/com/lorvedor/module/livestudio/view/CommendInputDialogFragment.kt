/*
 * Shows a comment input dialog whose send button passes the trimmed text and the reply target to a
 * callback, then closes the dialog. Callers go through the companion's helpers, which set the
 * target and callback on a new instance before showing it. onViewCreated then reads the target to
 * set an "@nickname" hint.
 */
package com.lorvedor.module.livestudio.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.lorvedor.module.livestudio.LiveStudioIds
import com.lorvedor.module.livestudio.LiveStudioLayouts

/** Comment input panel of a room: the typed text goes to [onSend] with its reply target. */
class CommendInputDialogFragment : DialogFragment() {
    /**
     * Defaults to a target with no name and no nickname, which is what a plain comment uses.
     */
    private var target = ReplyTarget()
    private var onSend: ((String, ReplyTarget) -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(LiveStudioLayouts.dialog_comment_input, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val edit = view.findViewById<EditText>(LiveStudioIds.et_comment)
        // With no nickname the layout's own hint stays.
        target.nickname?.let { edit.hint = "@$it" }
        view.findViewById<TextView>(LiveStudioIds.tv_send).setOnClickListener {
            val text = edit.text.toString().trim()
            // Blank or whitespace-only input is ignored, and the dialog stays open.
            if (text.isEmpty()) return@setOnClickListener
            onSend?.invoke(text, target)
            // Dismisses even when the host has already saved its state, where a plain dismiss
            // would throw.
            dismissAllowingStateLoss()
        }
    }

    companion object {
        const val TAG = "CommendInputDialogFragment"

        fun showReply(fm: FragmentManager, onSend: (String, ReplyTarget) -> Unit) =
            show(fm, ReplyTarget(), onSend)

        fun showAtComment(fm: FragmentManager, name: String?, nickname: String?, onSend: (String, ReplyTarget) -> Unit) =
            show(fm, ReplyTarget(name, nickname), onSend)

        /**
         * The target and callback are set before show, so they are in place when the view is
         * created.
         */
        private fun show(fm: FragmentManager, target: ReplyTarget, onSend: (String, ReplyTarget) -> Unit): CommendInputDialogFragment =
            CommendInputDialogFragment().also {
                it.target = target
                it.onSend = onSend
                it.show(fm, TAG)
            }
    }
}
