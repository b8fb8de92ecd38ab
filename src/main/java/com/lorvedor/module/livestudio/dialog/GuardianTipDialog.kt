/*
 * A centered prompt writes the gift name and required guard level from the constructor into the
 * layout. The open button closes the dialog and then runs the caller's onOpen, while cancel only
 * closes it.
 */
package com.lorvedor.module.livestudio.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.brivatix.ui.dialog.BaseCenterDialog
import com.lorvedor.module.livestudio.databinding.LiveStudioDialogGuardianTipBinding

/** "Gift [giftName] needs guard level [guardianLevel]"; opening runs [onOpen] (the guard page). */
class GuardianTipDialog(
    fm: FragmentManager? = null,
    private val isAnchor: Boolean = false,
    private val guardianLevel: Int = 0,
    private val giftName: String = "",
    private val onOpen: () -> Unit = {},
) : BaseCenterDialog(fm) {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = LiveStudioDialogGuardianTipBinding.inflate(inflater, container, false)
        binding.guardGift.text = giftName
        // The level is printed as given, so level 3 reads "Guard level 3 needed" and the default 0
        // prints 0.
        binding.guardGet.text = "Guard level $guardianLevel needed"
        binding.openGuard.setOnClickListener { dismissDialog(); onOpen() }
        binding.cancelGuard.setOnClickListener { dismissDialog() }
        return binding.root
    }
}
