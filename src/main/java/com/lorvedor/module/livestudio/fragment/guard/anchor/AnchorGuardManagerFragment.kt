/*
 * Hosts two tabs in one container, the anchor's guard list and the guard manager list, and
 * switches between them by hiding and showing child fragments. Both children are first looked up
 * by tag so that instances the child FragmentManager restored are reused instead of added twice. A
 * transaction that adds the missing child and shows the guard list is built only when one of them
 * is absent. Each child reports back through a callback that rewrites its tab label, and the guard
 * list's report is also forwarded to the host's own callback.
 */
package com.lorvedor.module.livestudio.fragment.guard.anchor

import android.os.Bundle
import android.view.View
import android.widget.RadioGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorvedor.module.livestudio.LiveStringRes
import com.lorvedor.module.livestudio.LiveStudioIds
import com.lorvedor.module.livestudio.bean.message.GuardListMember
import com.lorvedor.module.livestudio.databinding.LiveStudioFragmentAnchorGuardManagerBinding
import com.lorvedor.module.livestudio.fragment.GuardManagerListFragment
import com.talteren.bridge.activity.BaseFragment
import com.obtavo.datalayer_public_related.net.jetpack.BaseViewModel

class AnchorGuardManagerFragment :
    BaseFragment<BaseViewModel, LiveStudioFragmentAnchorGuardManagerBinding>() {


    /**
     * Set only by newInstance and not stored in arguments, so it is null after the fragment is
     * recreated from saved state.
     */
    private var guardCountCallback: (
            (
            ArrayList<GuardListMember>,
        ) -> Unit
        )? = null

    companion object {
        private const val TAG_GUARD_LIST = "tag_guard_list"
        private const val TAG_GUARD_MANAGER_LIST = "tag_guard_manager_list"

        fun newInstance(
            name: String,
            showBackIcon: Boolean = false,
            callback: (
                (
                ArrayList<GuardListMember>,
            ) -> Unit
            )? = null,
        ) =
            AnchorGuardManagerFragment().apply {
                val args = Bundle()
                args.putString("key_anchor_name", name)
                args.putBoolean("key_should_show_back_icon", showBackIcon)
                arguments = args
                guardCountCallback = callback
            }

    }

    override fun initView() {
        val name = arguments?.getString("key_anchor_name") ?: ""
        val existingGuardList =
            childFragmentManager.findFragmentByTag(TAG_GUARD_LIST) as? AnchorGuardListFragment
        val existingGuardManagerList =
            childFragmentManager.findFragmentByTag(TAG_GUARD_MANAGER_LIST) as? GuardManagerListFragment
        // The label-updating lambdas go only to newly created children. A reused child keeps
        // whatever callback it already holds, and for the guard list that is null after
        // recreation.
        val guardListFragment = existingGuardList ?: AnchorGuardListFragment.newInstance(name) { list ->
            guardCountCallback?.invoke(list)
            getBinding().guard.text = getString(LiveStringRes.guard_list, list.size)
        }
        val guardManagerListFragment = existingGuardManagerList ?: GuardManagerListFragment.newInstance { size ->
            getBinding().manager.text = getString(LiveStringRes.guard_manager_list, size)
        }

        val showBackIcon = arguments?.getBoolean("key_should_show_back_icon") ?: false
        if (showBackIcon) {
            getBinding().icPlayerBack.visibility = View.VISIBLE
            getBinding().icPlayerBack.setOnClickListener {
                parentFragmentManager.popBackStack()
            }
            // With the back icon shown, the radio group is constrained to the parent's start and
            // end, where 0 is ConstraintLayout's parent id.
            val layoutParams = getBinding().radioButton.layoutParams
            if (layoutParams is ConstraintLayout.LayoutParams) {
                layoutParams.startToStart = 0
                layoutParams.endToEnd = 0
                getBinding().radioButton.layoutParams = layoutParams
            }
        } else {
            getBinding().icPlayerBack.visibility = View.GONE
        }

        getBinding().radioButton.setOnCheckedChangeListener { group, checkedId ->
            onTabChanged(
                guardManagerListFragment,
                guardListFragment,
                group,
                checkedId,
            )
        }

        // Runs when either tag lookup failed. The isAdded checks keep a child that was found from
        // being added a second time, and the transaction always ends with the guard list visible.
        if (existingGuardList == null || existingGuardManagerList == null) {
            val transaction = childFragmentManager.beginTransaction()
            if (!guardManagerListFragment.isAdded) {
                transaction.add(
                    LiveStudioIds.fragment_layout,
                    guardManagerListFragment,
                    TAG_GUARD_MANAGER_LIST,
                )
            }
            if (!guardListFragment.isAdded) {
                transaction.add(
                    LiveStudioIds.fragment_layout,
                    guardListFragment,
                    TAG_GUARD_LIST,
                )
            }
            transaction
                .hide(guardManagerListFragment)
                .show(guardListFragment)
                .commit()
        }
    }

    private fun onTabChanged(
        guardManagerListFragment: GuardManagerListFragment,
        guardListFragment: AnchorGuardListFragment,
        group: RadioGroup?,
        checkedId: Int,
    ) {
        if (checkedId == LiveStudioIds.guard) {
            childFragmentManager.beginTransaction()
                .hide(guardManagerListFragment)
                .show(guardListFragment)
                .commit()
        } else if (checkedId == LiveStudioIds.manager) {
            childFragmentManager.beginTransaction()
                .hide(guardListFragment)
                .show(guardManagerListFragment)
                .commit()
            // Only the manager tab reloads its list each time it is selected; returning to the
            // guard tab just shows the list already loaded.
            guardManagerListFragment.refreshList()
        }
    }

}
