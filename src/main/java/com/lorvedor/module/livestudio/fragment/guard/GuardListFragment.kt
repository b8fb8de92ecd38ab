/*
 * Shows one anchor's guard members as a paged list and lets the user follow or unfollow them and
 * change their manager or super-manager role. initView reads the anchor name from the arguments,
 * builds the adapter and wires pull-to-refresh and load-more; observeData then applies the view
 * model's results to the adapter's members. Role changes arrive by two routes: view model results
 * that carry a list position, and bus events that carry a member name. The observers read
 * memberAdapter, so they need initView to have assigned it before any result arrives.
 */
package com.lorvedor.module.livestudio.fragment.guard

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorvedor.module.livestudio.AnimationRes
import com.lorvedor.module.livestudio.LiveStringRes
import com.lorvedor.module.livestudio.adapter.GuardMemberAdapter
import com.lorvedor.module.livestudio.databinding.LiveStudioFragmentFansListBinding
import com.lorvedor.module.livestudio.dialog.SetManagerDialog
import com.lorvedor.module.livestudio.model.guard.AnchorGuardListViewModel
import com.lorvedor.module.livestudio.model.guard.ManagerActionType
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.brivatix.common.util.ToastUtil
import com.talteren.bridge.activity.BaseFragment
import com.talteren.network.bean.Manager
import com.obtavo.app_base.lifecycle.LiveDataBusX

/**
 * @Desc: 守护列表界面
 */
class GuardListFragment : BaseFragment<AnchorGuardListViewModel, LiveStudioFragmentFansListBinding>() {

    companion object Launcher {

        /**
         * Stores the anchor name under "key_anchor_name", which initView reads back. It adds the
         * fragment on top of the container rather than replacing it, and records a back-stack
         * entry so that back pops it with the slide-out animations.
         */
        fun launch(fragmentManager: FragmentManager, @IdRes containerId: Int, anchorName: String) {
            val fragment = GuardListFragment()
            val arguments = Bundle()
            arguments.putString("key_anchor_name", anchorName)
            fragment.arguments = arguments
            fragmentManager
                .beginTransaction()
                .setCustomAnimations(
                        AnimationRes.slide_right_in,
                        AnimationRes.slide_left_out,
                        AnimationRes.slide_left_in,
                        AnimationRes.slide_right_out)
                .add(containerId, fragment)
                .addToBackStack("GuardListFragment")
                .commit()
        }
    }

    private lateinit var memberAdapter: GuardMemberAdapter

    /**
     * Starts true so the first page, from autoRefresh, replaces the list and fills the header
     * count. The refresh listener sets it to true and the load-more listener sets it to false
     * before each request, and guardListResult branches on it.
     */
    private var refreshing = true

    override fun observeData() {
        super.observeData()
        // The payload is cast to ArrayList<Manager> without a check, and its entries are matched
        // to members by name.
        LiveDataBusX.getInstance().with("manager_list_success", ArrayList::class.java)
            .observe(this, { list ->
                onManagerListLoaded(list as ArrayList<Manager>?)
            })
        LiveDataBusX.getInstance().with("manager_delete_success", String::class.java)
            .observe(this, { name -> onManagerDeleted(name) })
        // The toast is chosen from the state before the flip. For example, if isFollowed was
        // false, the follow-success text is shown and then the flag becomes true. The position is
        // used as an index, so the list must not change between the request and its response.
        mViewModel.followResult().observe(viewLifecycleOwner, { observer ->
            val followed = memberAdapter.members[observer.positon].isFollowed
            ToastUtil.showToast(
                EVBaseNetworkClient.ClientState.appContext(),
                if (!followed) LiveStringRes.msg_follow_success else LiveStringRes.msg_un_follow_success
            )
            memberAdapter.members[observer.positon].isFollowed = !followed
            memberAdapter.notifyItemChanged(observer.positon)
        })
        // Each case sets both flags, so a member ends up with at most one role. Other action types
        // are ignored.
        mViewModel.managerOperaResult().observe(viewLifecycleOwner, { wrapper ->
            when (wrapper.managerActionType) {
                ManagerActionType.SUPER_MANAGER -> {
                    ToastUtil.showText(
                        EVBaseNetworkClient.ClientState.appContext(),
                        getString(LiveStringRes.set_super_manager_success)
                    )
                    memberAdapter.members[wrapper.position].isSuperManager = true
                    memberAdapter.members[wrapper.position].isManager = false
                    memberAdapter.notifyDataSetChanged()
                }
                ManagerActionType.MANAGER -> {
                    ToastUtil.showText(EVBaseNetworkClient.ClientState.appContext(), getString(LiveStringRes.set_manager_success))
                    memberAdapter.members[wrapper.position].isSuperManager = false
                    memberAdapter.members[wrapper.position].isManager = true
                    memberAdapter.notifyDataSetChanged()
                }
                ManagerActionType.DELETE_MANAGER -> {
                    ToastUtil.showText(EVBaseNetworkClient.ClientState.appContext(), getString(LiveStringRes.cancel_manager_success))
                    memberAdapter.members[wrapper.position].isSuperManager = false
                    memberAdapter.members[wrapper.position].isManager = false
                    memberAdapter.notifyDataSetChanged()
                }
                else -> {
                }
            }
        })
        // In the refresh branch the header shows list.total rather than the page size. Load-more
        // stays enabled only while hasMore is true. A null page appends nothing but still stops
        // the spinner.
        mViewModel.guardListResult().observe(viewLifecycleOwner, { list ->
            if (refreshing) {
                memberAdapter.members.clear()
                binding.tvFansCount.text = getString(LiveStringRes.guard_member, list.total)
                binding.smartRefreshLayout.finishRefresh()
            } else {
                binding.smartRefreshLayout.finishLoadMore()
            }
            binding.smartRefreshLayout.setEnableLoadMore(list.hasMore)
            if (list.list != null) {
                memberAdapter.members.addAll(list.list!!)
            }
            memberAdapter.notifyDataSetChanged()
        })
    }

    /**
     * Compares every member with every manager by name. A member that matches takes its
     * super-manager flag from the entry and otherwise becomes a manager. Members that don't match
     * keep their flags, and a null or empty list returns early without clearing anything.
     */
    private fun onManagerListLoaded(list: ArrayList<Manager>?) {
        if (list.isNullOrEmpty()) {
            return
        }
        for (member in memberAdapter.members) {
            for (i in list.indices) {
                if (member.name == list[i].name) {
                    member.isSuperManager = list[i].isUserSuperManager
                    if (!member.isSuperManager) {
                        member.isManager = true
                    }
                }
            }
        }
        // update member list
        memberAdapter.notifyDataSetChanged()
    }

    /**
     * Clears both roles on every member with that name. When name is null, members whose own name
     * is null also match.
     */
    private fun onManagerDeleted(name: String?) {
        for (member in memberAdapter.members) {
            if (member.name == name) {
                member.isSuperManager = false
                member.isManager = false
            }
        }
        memberAdapter.notifyDataSetChanged()
    }

    private fun addManagerStatus(position: Int) {
        updateManagerStatus(position, true)
    }

    private fun removeManagerStatus(position: Int) {
        updateManagerStatus(position, false)
    }

    /**
     * A member with a null name is skipped and no request is sent.
     */
    private fun updateManagerStatus(position: Int, isManager: Boolean) {
        val name = memberAdapter.members[position].name
        name?.let { mViewModel.updateManager(name = it, isManager = isManager) }
    }

    override fun initView() {
        // When the argument is missing, the name falls back to an empty string.
        val anchorName = arguments?.getString("key_anchor_name") ?: ""
        mViewModel.setAnchorName(anchorName)

        // The callback receives the row position and a tag. Tag 0 toggles follow, and any other
        // tag opens the manager dialog.
        memberAdapter = GuardMemberAdapter(false, { position, tag ->
            if (tag == 0) { // follow / unfollow
                val followed = memberAdapter.members[position].isFollowed
                if (followed) {
                    // A null member name is sent as an empty string.
                    mViewModel.unfollow(position, memberAdapter.members[position].name ?: "")
                } else {
                    mViewModel.follow(position, memberAdapter.members[position].name ?: "")
                }
            } else {
                // True when the member has neither the manager nor the super-manager role.
                val genericManager = !memberAdapter.members[position].isManager && !memberAdapter.members[position].isSuperManager
                if (genericManager) {
                    // call dialog set/cancel managers
                    SetManagerDialog.show(
                        childFragmentManager, true, false, { removeManagerStatus(position) }, { addManagerStatus(position) }
                    )
                } else {
                    // call dialog of set super manager
                    val superManager = memberAdapter.members[position].isSuperManager
                    // Both callbacks read the member's flags when they are invoked, not when the
                    // dialog opens. The first one removes or adds manager status depending on the
                    // current super-manager flag. The second passes the current flag to
                    // setSuperManager.
                    SetManagerDialog.show(
                        childFragmentManager, false, superManager, {
                            if (memberAdapter.members[position].isSuperManager) {
                                removeManagerStatus(position)
                            } else {
                                addManagerStatus(position)
                            }
                        }, {
                            mViewModel.setSuperManager(
                                name = memberAdapter.members[position].name,
                                isSuperManager = memberAdapter.members[position].isSuperManager
                            )
                        })
                }
            }
        })
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = memberAdapter

        // init listener
        binding.smartRefreshLayout.setEnableRefresh(true)
        // The flag has to be set before the request so that the result observer knows whether to
        // replace or append.
        binding.smartRefreshLayout.setOnRefreshListener {
            refreshing = true
            mViewModel.refresh()
        }
        binding.smartRefreshLayout.setOnLoadMoreListener {
            refreshing = false
            mViewModel.loadMore()
        }
        // Triggers the refresh listener, which loads the first page as soon as the view is set up.
        binding.smartRefreshLayout.autoRefresh()

        // back
        binding.icPlayerBack.setOnClickListener { parentFragmentManager.popBackStack() }
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }
}
