/*
 * Shows a centered dialog with a message built from fixed text around a highlighted coin amount,
 * plus cancel and open buttons. Cancel only dismisses. Open dismisses and then calls the
 * constructor's listener, which defaults to a no-op lambda.
 */
package com.brivatix.ui.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.brivatix.common.util.SpannableTextBuilder
import com.brivatix.ui.databinding.DialogOpenChatBinding

/**
 * 赠送金币以解除对方设置的聊天限制
 */
class OpenChatDialog(
    fragmentManager: FragmentManager? = null,
    private val coin: String? = null,
    private val openListener: () -> Unit = {}) : BaseCenterDialog(fragmentManager) {

    private lateinit var mViewBinding: DialogOpenChatBinding

    private fun onCancelClick(view: View) {
        dismiss()
    }

    private fun onOpenClick(view: View) {
        // The dialog is dismissed first and the listener runs after. With the default listener,
        // open behaves exactly like cancel.
        dismiss()
        openListener.invoke()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mViewBinding = DialogOpenChatBinding.inflate(inflater)
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The pieces are appended in order: a dark first line, a line break with color 0, dark
        // text, the coin value in #FF5382, then dark closing text. The coin value may be null, and
        // the builder decides what that produces.
        val span = SpannableTextBuilder().apply {
            append("\u5bf9\u65b9\u8bbe\u7f6e\u4e86\u9690\u79c1\u8bbe\u7f6e", Color.parseColor("#333333"))
            append("\n", 0)
            append("\u8fd8\u9700\u8d60\u9001", Color.parseColor("#333333"))
            append(coin, Color.parseColor("#FF5382"))
            append("\u91d1\u5e01\u5373\u53ef\u89e3\u9664\u9650\u5236", Color.parseColor("#333333"))
        }.build()

        mViewBinding.tvContent.text = span

        // The buttons are wired only after the text is set, and both handlers go through dismiss.
        mViewBinding.btnCancel.setOnClickListener { onCancelClick(it) }
        mViewBinding.btnOpen.setOnClickListener { onOpenClick(it) }
    }
}
