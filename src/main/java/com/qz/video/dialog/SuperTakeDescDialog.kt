/*
 * Center dialog that explains who may publish a super post. It shows either the text passed to
 * setTips or a built-in list of four rules, and its close icon dismisses it. setTips has to be
 * called before the view is created, and showDialog tags the fragment with the class's full name.
 */
package com.qz.video.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.brivatix.ui.dialog.BaseCenterDialog
import com.gartelor.tree.databinding.DialogSuperTakeBinding

class SuperTakeDescDialog : BaseCenterDialog() {

    private lateinit var binding: DialogSuperTakeBinding
    /**
     * An empty value means no custom text was given, so onViewCreated falls back to the built-in
     * list.
     */
    private var tips: String = ""

    private fun onCloseClick(v: View) {
        dismissDialog()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogSuperTakeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Any exception while binding is only printed, so the dialog still appears even if the
        // text or the close listener was never set.
        try {
            // setTips should run before the view is created. If it does not, tips is empty
            // and the default list is shown.
            if (!TextUtils.isEmpty(tips)) {
                binding.superMsgOne.text = tips
            } else {
                binding.superMsgOne.text = "1）亲王、皇帝贵族，每周可发布一次超级说说\n\n" +
                        "2）红人榜周榜前三名，当周可发布1次超级说说\n\n" +
                        "3）一次性充值超过300即可获得发布一次超级说说的机会\n\n" +
                        "4）SVIP每月可发布两次超级说说"
            }
            binding.ivIconClose.setOnClickListener {
                onCloseClick(it)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * The value is only stored here, so a call made after onViewCreated never reaches the visible
     * text.
     */
    fun setTips(tips: String) {
        this.tips = tips
    }

    fun showDialog(fragmentManager: FragmentManager) {
        this.show(fragmentManager, SuperTakeDescDialog::class.java.name)
    }

}
