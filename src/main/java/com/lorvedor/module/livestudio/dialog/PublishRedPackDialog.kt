/*
 * Hosts a red packet publishing panel as a bottom dialog that embeds one TimingRedPackFragment
 * built with the room's vid and switches its mode from a radio group. The child fragment is added
 * each time the view is created. Its finish callback and the close button both dismiss this
 * dialog. The window sits at the bottom end edge with no dim, full width in portrait and sized
 * from the screen height in landscape.
 */
package com.lorvedor.module.livestudio.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import com.lorvedor.module.livestudio.LiveStudioIds
import com.lorvedor.module.livestudio.LiveStudioStyles
import com.lorvedor.module.livestudio.databinding.LiveStudioDialogPublishRedPackBinding
import com.lorvedor.module.livestudio.fragment.TimingRedPackFragment
import com.brivatix.common.util.ScreenUtils
import com.brivatix.ui.dialog.BaseBottomDialog

/*
* 投放红包入口的弹框
* */
class PublishRedPackDialog(
    fragmentManager: FragmentManager? = null,
    private val vid: String = "",
) : BaseBottomDialog(fragmentManager) {
    private lateinit var mViewBinding: LiveStudioDialogPublishRedPackBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The room is kept only in a field; close a recreated, empty dialog.
        if (savedInstanceState != null) {
            // With showsDialog off, the restored fragment is not shown as a dialog window before
            // it is dismissed.
            showsDialog = false
            dismissAllowingStateLoss()
        }
    }

    override fun configureWindow(window: Window) {
        val layoutParams: WindowManager.LayoutParams = window.attributes
        layoutParams.gravity = Gravity.BOTTOM or Gravity.END
        // In landscape the width comes from ScreenUtils.getScreenHeight rather than MATCH_PARENT,
        // so the panel is sized by that value instead of stretching across the whole window.
        layoutParams.width = if (!ScreenUtils.isLandscape(requireActivity())) {
            ViewGroup.LayoutParams.MATCH_PARENT
        } else {
            ScreenUtils.getScreenHeight(requireContext())
        }
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        layoutParams.horizontalMargin = 0f
        layoutParams.dimAmount = 0f
        layoutParams.windowAnimations = LiveStudioStyles.Dialog_Anim_Slide
        window.attributes = layoutParams
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        mViewBinding = LiveStudioDialogPublishRedPackBinding.inflate(inflater)
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The instance is kept in a local so the radio listener below can call its mode methods on
        // the same fragment that was added.
        val timingRedPackFragment = TimingRedPackFragment(vid) {
            this.dismiss()
        }
        childFragmentManager.beginTransaction().apply {
            this.add(mViewBinding.fragmentLayout.id, timingRedPackFragment, "AudienceFragment")
            commit()
        }
        // Each checked id maps to one mode method, and any other id is ignored. No mode method is
        // called during setup, so the first mode is whatever the fragment shows by itself.
        mViewBinding.radioButton.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                LiveStudioIds.time_red_pack -> {
                    timingRedPackFragment.showTimeRedPack()
                }

                LiveStudioIds.time_limit_red_pack -> {
                    timingRedPackFragment.showTimeLimitRedPack()
                }

                LiveStudioIds.red_pack_rain -> {
                    timingRedPackFragment.showRedPackRain()
                }
            }
        }

        mViewBinding.dialogRedPackClose.setOnClickListener {
            this.dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
