/*
 * A centered fan-club prompt builds its view from the constructor's nickname on each onCreateView
 * call. The join button closes the dialog and then hands control to the caller's callback.
 */
package com.lorvedor.module.livestudio.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.brivatix.ui.dialog.BaseCenterDialog
import com.lorvedor.module.livestudio.databinding.LiveStudioDialogFansTipBinding

/** "Join [nickName]'s fan club to send fan gifts"; joining runs [onJoin]. */
class FansTipDialog(fm: FragmentManager? = null, private val nickName: String = "", private val onJoin: () -> Unit = {}) : BaseCenterDialog(fm) {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = LiveStudioDialogFansTipBinding.inflate(inflater, container, false)
        binding.fansTips.text = "Join $nickName's fan club to send this gift"
        // Dismissal is requested before onJoin runs, while cancel only dismisses and runs nothing.
        binding.openFans.setOnClickListener { dismissDialog(); onJoin() }
        binding.cancelFans.setOnClickListener { dismissDialog() }
        return binding.root
    }
}
