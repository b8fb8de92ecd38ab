/*
 * newInstance stores the FragmentManager and the entity, and showDialog shows the fragment on that
 * manager. onCreateDialog builds an AlertDialog from the entity: its hint as the message, or empty
 * when there is none, a cancel button always, and an OK button only for a non-empty third-account
 * url.
 */
package com.qz.video.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.talteren.bridge.dialog.agentweb.WebViewBottomDialog
import com.talteren.network.bean.login.LoginProblemWrapperEntity

/** Shows the login help hint; when there is a page to find a third-party account, it can be opened. */
class LoginProblemHelperHintDialog : DialogFragment() {
    private var manager: FragmentManager? = null
    private var entity: LoginProblemWrapperEntity? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val url = entity?.thirdAccountFoundUrl
        val builder = AlertDialog.Builder(requireContext())
            .setMessage(entity?.hint ?: "")
            .setNegativeButton(android.R.string.cancel, null)
        if (!url.isNullOrEmpty()) {
            // OK opens the url in a bottom web dialog at full height (ratio 1) on this fragment's
            // parent manager.
            builder.setPositiveButton(android.R.string.ok) { _, _ ->
                WebViewBottomDialog.Builder(parentFragmentManager).setHeightRatio(1f).applyStyle().setUrl(url).build().showDialog()
            }
        }
        return builder.create()
    }

    fun showDialog() {
        // Without newInstance the manager is null and nothing shows.
        manager?.let { show(it, "LoginProblemHelperHintDialog") }
    }

    companion object {
        @JvmStatic
        fun newInstance(manager: FragmentManager, entity: LoginProblemWrapperEntity): LoginProblemHelperHintDialog =
            LoginProblemHelperHintDialog().apply {
                this.manager = manager
                this.entity = entity
            }
    }
}
