/*
 * In this centered prompt, the submit button closes the prompt and then opens the configured
 * rich-man URL in a bottom web dialog when one is set.
 */
package com.lorvedor.module.livestudio.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.brivatix.ui.dialog.BaseCenterDialog
import com.lorvedor.module.livestudio.databinding.DialogShenHaoBinding
import com.talteren.bridge.dialog.agentweb.WebViewBottomDialog
import com.talteren.network.AppConfig

/** "Only rich men can send this gift"; submit opens the rich-man page when one is configured. */
class ShenHaoDialog : BaseCenterDialog() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DialogShenHaoBinding.inflate(inflater, container, false)
        binding.submit.setOnClickListener {
            dismissDialog()
            val url = AppConfig.getRichManUrl()
            // With a null or empty URL, submit only closes the prompt. The web sheet is shown on
            // the parent fragment manager with heightRatio 0.7.
            if (!url.isNullOrEmpty()) WebViewBottomDialog.Builder(parentFragmentManager).url(url).heightRatio(0.7f).build()
                .show(parentFragmentManager, "WebViewBottomDialog")
        }
        return binding.root
    }
}
