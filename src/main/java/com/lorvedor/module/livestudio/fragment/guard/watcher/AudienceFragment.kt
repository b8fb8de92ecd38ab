/*
 * Shows the guards or fans list for a live room in a dialog window. show() puts the anchor details
 * and two flags into the arguments and adds the dialog by tag. configureWindow makes the window a
 * full-width bottom sheet in portrait, or a panel on the right-hand side in landscape.
 * onViewCreated reads the arguments back, uses the two flags to pick the title and one of four
 * child fragments, and places that child in the container. The argument keys written in show()
 * must match the keys read in onViewCreated.
 */
package com.lorvedor.module.livestudio.fragment.guard.watcher

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import com.lorvedor.module.livestudio.LiveStringRes
import com.lorvedor.module.livestudio.LiveStudioIds
import com.lorvedor.module.livestudio.LiveStudioStyles
import com.lorvedor.module.livestudio.databinding.FragmentAudienceBinding
import com.lorvedor.module.livestudio.fragment.guard.anchor.AnchorFansFragment
import com.lorvedor.module.livestudio.fragment.guard.anchor.AnchorGuardManagerFragment
import com.lorvedor.module.livestudio.listener.ClickListener
import com.lorvedor.sdk.viewlibrary.extension.Orientation
import com.lorvedor.sdk.viewlibrary.extension.setRoundCorner
import com.brivatix.commen.util.DensityUtil
import com.brivatix.ui.dialog.BaseBottomDialog
import com.talteren.bridge.activity.BaseFragment
import com.talteren.bridge.auto_service.AutoService

class AudienceFragment : BaseBottomDialog() {

    companion object {

        /**
         * The defaults, shouldShowGuard true and isAnchor false, open the audience guard list.
         */
        fun show(
            fragmentManager: FragmentManager,
            anchorName: String,
            anchorNickName: String,
            anchorAvatar: String,
            vid: String,
            shouldShowGuard: Boolean = true,
            isAnchor: Boolean = false,
        ) {
            val bundle = Bundle()
            bundle.putString("key_anchor_name", anchorName)
            bundle.putString("key_anchor_nick_name", anchorNickName)
            bundle.putString("key_anchor_avatar", anchorAvatar)
            bundle.putString("key_vid", vid)
            bundle.putBoolean("key_open_audience_guard", shouldShowGuard)
            bundle.putBoolean("key_is_anchor", isAnchor)

            val fragment = AudienceFragment()
            fragment.arguments = bundle
            // commitAllowingStateLoss does not throw if the host's state is already saved, but
            // then the added dialog can be lost when that state is restored.
            fragmentManager.beginTransaction()
                .add(fragment, "AudienceFragment")
                .commitAllowingStateLoss()
        }
    }

    private lateinit var binding: FragmentAudienceBinding
    /**
     * Portrait and landscape are told apart by comparing pixel width and height. For example,
     * 1080x2340 takes the first branch: full width, content height, at the bottom. 2340x1080 gives
     * a window 1080 wide and full height, pinned to the bottom-end corner. In that case the
     * panel's width equals the short side of the screen.
     */
    override fun configureWindow(window: Window) {
        super.configureWindow(window)
        // When the fragment has no context or display metrics, the method returns early and only
        // the base class's window settings apply.
        val context = context ?: return
        val displayMetrics = context.resources?.displayMetrics ?: return
        val layParams = window.attributes
        val screenWidth = displayMetrics.widthPixels
        val screenHeight = displayMetrics.heightPixels
        // A square screen, with equal width and height, takes the landscape branch.
        if (screenWidth < screenHeight) {
            layParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layParams.gravity = Gravity.BOTTOM;
        } else {
            layParams.width = screenHeight
            layParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            layParams.gravity = Gravity.BOTTOM or Gravity.END;
        }
        layParams.horizontalMargin = 0f
        // A dim amount of zero leaves the content behind the dialog undimmed.
        layParams.dimAmount = 0f
        layParams.windowAnimations = LiveStudioStyles.AnimBottom
        window.attributes = layParams
        // Removing the decor view's padding lets the content reach the window edges.
        window.decorView.setPadding(0, 0, 0, 0)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentAudienceBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The top corners are rounded by a radius of 8dp, converted to pixels for this device.
        binding.root.setRoundCorner(DensityUtil.dp2px(view.context, 8f), Orientation.TOP_LEFT_RIGHT)
        // Missing string arguments become empty strings. The `?: true` on the guard flag applies
        // only when arguments is null. For a missing key, Bundle.getBoolean returns false.
        val anchorName = arguments?.getString("key_anchor_name") ?: ""
        val anchorNickName = arguments?.getString("key_anchor_nick_name") ?: ""
        val anchorAvatar = arguments?.getString("key_anchor_avatar") ?: ""
        val vid = arguments?.getString("key_vid") ?: ""
        val shouldShowGuard = arguments?.getBoolean("key_open_audience_guard") ?: true
        // The intro page receives the same guard flag that chose the list below.
        binding.ivQuestionHint.setOnClickListener(ClickListener {
            openGuardIntro(shouldShowGuard, it)
        })
        // The same flag picks the title, the child list and the intro page opened from the hint.
        // The anchor in their own room gets the managing pages: guards with managers, and the fan club.
        val isAnchor = arguments?.getBoolean("key_is_anchor") ?: false
        // There are four cases. Guard and anchor gives AnchorGuardManagerFragment, which receives
        // only the anchor name. Anchor without guard gives AnchorFansFragment. Guard without
        // anchor gives AudienceGuardFragment. Neither gives AudienceFansFragment, which takes vid
        // before avatar, unlike the other two.
        val fragment: BaseFragment<*, *> = if (shouldShowGuard && isAnchor) {
            binding.tvTitleHint.setText(LiveStringRes.ta_guards)
            AnchorGuardManagerFragment.newInstance(anchorName)
        } else if (isAnchor) {
            binding.tvTitleHint.setText(LiveStringRes.ta_fans)
            AnchorFansFragment.newInstance(anchorName, anchorNickName, anchorAvatar, vid)
        } else if (shouldShowGuard) {
            binding.tvTitleHint.setText(LiveStringRes.ta_guards)
            AudienceGuardFragment.create(anchorName, anchorNickName, anchorAvatar, vid)
        } else {
            binding.tvTitleHint.setText(LiveStringRes.ta_fans)
            AudienceFansFragment.newInstance(anchorName, anchorNickName, vid, anchorAvatar)
        }

        // replace swaps out any child already in the container, so a recreated view does not stack
        // two lists.
        childFragmentManager.beginTransaction()
            .replace(LiveStudioIds.fragment_layout, fragment).commit()
    }

    /**
     * Nothing opens if the fragment has no activity or the module service lookup returns null.
     */
    private fun openGuardIntro(shouldShowGuard: Boolean, it: View) {
        val activity = activity ?: return
        AutoService.loadAppModuleService()?.startGuardLevelIntroActivity(activity, shouldShowGuard)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


}
