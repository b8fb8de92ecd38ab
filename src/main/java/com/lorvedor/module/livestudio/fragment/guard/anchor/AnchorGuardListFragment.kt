/*
 * Shows a paged list of an anchor's guard members and lets the anchor grant, promote or remove
 * manager roles on them. The refresh and load-more listeners set `refreshing` before asking the
 * view model for data, and the guard list observer reads that flag to decide whether to clear the
 * members first and which loading indicator to finish. Role changes arrive from two bus events and
 * from the view model's operation result, and each one edits the flags on the adapter's member
 * objects in place and then redraws. Every observer reads the lateinit adapter, which initView
 * creates.
 */
package com.lorvedor.module.livestudio.fragment.guard.anchor

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorvedor.module.livestudio.LiveStringRes
import com.lorvedor.module.livestudio.adapter.GuardMemberAdapter
import com.lorvedor.module.livestudio.bean.message.GuardListMember
import com.lorvedor.module.livestudio.databinding.LiveStudioFragmentGuardManagerListBinding
import com.lorvedor.module.livestudio.dialog.SetManagerDialog
import com.lorvedor.module.livestudio.model.guard.AnchorGuardListViewModel
import com.lorvedor.module.livestudio.model.guard.ManagerActionType
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.brivatix.common.util.ToastUtil
import com.talteren.bridge.activity.BaseFragment
import com.talteren.network.bean.Manager
import com.obtavo.app_base.lifecycle.LiveDataBusX
import com.scwang.smart.refresh.layout.api.RefreshLayout

class AnchorGuardListFragment :
    BaseFragment<AnchorGuardListViewModel, LiveStudioFragmentGuardManagerListBinding>() {

    lateinit var guardMemberAdapter: GuardMemberAdapter

    /**
     * Starts true to match the auto refresh started in initView; each refresh or load-more
     * listener sets it again before its request.
     */
    private var refreshing = true

    companion object {
        fun newInstance(
            anchorName: String,
            guardCountCallback: (
                (
                ArrayList<GuardListMember>,
            ) -> Unit
            )
        ) =
            AnchorGuardListFragment().apply {
                arguments = Bundle().apply {
                    putString(
                        "key_anchor_name",
                        anchorName
                    )
                }
                // The callback is kept on the instance, not in the arguments Bundle, so a fragment
                // recreated from saved state has it null and the list observer skips it.
                this.guardCountCallback = guardCountCallback
            }
    }

    private var guardCountCallback: (
            (
            ArrayList<GuardListMember>,
        ) -> Unit
        )? = null

    override fun initObserver() {
        super.initObserver()
        // Observed with the fragment itself as owner, while the view model results use
        // viewLifecycleOwner.
        LiveDataBusX.get().with("manager_list_success", ArrayList<Manager>().javaClass)
            .observe(this) { managers ->
                if (managers.isNullOrEmpty()) {
                    // A null or empty list leaves the members unchanged and skips the redraw.
                    return@observe
                }
                val all = guardMemberAdapter.members
                for (guardMember in all) {
                    // Matching is by name against every manager, so a later duplicate name
                    // overwrites an earlier one. A super manager gets isSuperManager true and
                    // keeps its old isManager; any other match gets isSuperManager false and
                    // isManager true.
                    for (index in managers.indices) {
                        if (guardMember.name == managers[index].name) {
                            guardMember.isSuperManager =
                                managers[index].isUserSuperManager
                            if (!guardMember.isSuperManager) {
                                guardMember.isManager = true
                            }
                        }
                    }
                }
                guardMemberAdapter.notifyDataSetChanged()
            }

        LiveDataBusX.get()
            .with("manager_delete_success", String::class.java)
            .observe(this) { name ->
                guardMemberAdapter.apply {
                    // Clears both role flags on every member whose name equals the deleted name,
                    // not just the first.
                    for (guard in members) {
                        if (guard.name == name) {
                            guard.isSuperManager = false
                            guard.isManager = false
                        }
                    }
                    notifyDataSetChanged()
                }
            }

        getViewModel().managerOperaResult().observe(viewLifecycleOwner) {
            // Each branch indexes members by the result's position and leaves at most one of the
            // two flags true; any other action type only ignores the result.
            when (it.managerActionType) {
                ManagerActionType.SUPER_MANAGER -> {
                    ToastUtil.showToast(
                        EVBaseNetworkClient.appContext(),
                        getString(LiveStringRes.set_super_manager_success)
                    )
                    guardMemberAdapter.members[it.position].isSuperManager = true
                    guardMemberAdapter.members[it.position].isManager = false
                    guardMemberAdapter.notifyDataSetChanged()
                }

                ManagerActionType.MANAGER -> {
                    ToastUtil.showToast(
                        EVBaseNetworkClient.appContext(), getString(LiveStringRes.set_manager_success)
                    )
                    guardMemberAdapter.members[it.position].isSuperManager = false
                    guardMemberAdapter.members[it.position].isManager = true
                    guardMemberAdapter.notifyDataSetChanged()
                }

                ManagerActionType.DELETE_MANAGER -> {
                    ToastUtil.showToast(
                        EVBaseNetworkClient.appContext(), getString(LiveStringRes.cancel_manager_success)
                    )
                    guardMemberAdapter.members[it.position].isSuperManager = false
                    guardMemberAdapter.members[it.position].isManager = false
                    guardMemberAdapter.notifyDataSetChanged()
                }

                else -> {
                }
            }
        }


        getViewModel().guardListResult().observe(viewLifecycleOwner) {
            // A refresh replaces the list and a load-more appends to it: a first page of 20 then a
            // second of 20 leaves 40 members.
            if (refreshing) {
                guardMemberAdapter.members.clear()
                getBinding().smartRefreshLayout.finishRefresh()
            } else {
                getBinding().smartRefreshLayout.finishLoadMore()
            }
            // Load-more stays enabled only while the result reports more pages.
            getBinding().smartRefreshLayout.setEnableLoadMore(
                it.hasMore
            )
            // A null page adds nothing, but the indicator is still finished and the callback still
            // runs.
            it.list?.let { members ->
                guardMemberAdapter.members.addAll(members.toTypedArray())
            }
            // Passes the adapter's whole accumulated list, not just the new page, so the host's
            // count covers every loaded page.
            guardCountCallback?.invoke(guardMemberAdapter.members)
            guardMemberAdapter.notifyDataSetChanged()
        }


    }

    override fun initView() {
        val name = arguments?.getString("key_anchor_name") ?: ""
        getViewModel().setAnchorName(name)

        guardMemberAdapter = GuardMemberAdapter(
            true
        ) { position, _ ->
            if (guardMemberAdapter.members[position].isManager || guardMemberAdapter.members[position].isSuperManager) {
                SetManagerDialog.newInstance(
                    childFragmentManager,
                    false,
                    guardMemberAdapter.members[position].isSuperManager,
                    {
                        if (guardMemberAdapter.members[position].isSuperManager) {
                            cancelManager(position)
                        } else {
                            grantManager(position)
                        }
                    },
                    {
                        getViewModel().deleteManager(
                            name = guardMemberAdapter.members[position].name,
                            isSuperManager = guardMemberAdapter.members[position].isSuperManager,
                        )
                    },
                )
            } else {
                // Members without a role get the dialog with flags true and false. Its first
                // action sends updateManager with false and its second with true.
                SetManagerDialog.newInstance(
                    childFragmentManager,
                    true,
                    false,
                    {
                        cancelManager(position)
                    },
                    {
                        grantManager(position)
                    },
                )
            }
        }
        with(getBinding().recyclerView) {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = guardMemberAdapter
        }

        getBinding().smartRefreshLayout.apply {
            setDragRate(0.9f)
            setEnableRefresh(
                true
            )
            setOnRefreshListener {
                onRefreshList(it)
            }

            setOnLoadMoreListener {
                onLoadMoreList(it)
            }
        }
        // Triggers the refresh listener, so the first page loads through onRefreshList like a
        // manual pull.
        getBinding().smartRefreshLayout.autoRefresh()
    }

    private fun onRefreshList(refreshLayout: RefreshLayout) {
        refreshing = true
        getViewModel().refreshGuardList()
    }

    private fun onLoadMoreList(refreshLayout: RefreshLayout) {
        refreshing = false
        getViewModel().loadMoreGuardList()
    }

    private fun cancelManager(position: Int) {
        updateManager(position, false)
    }

    private fun grantManager(
        position: Int
    ) {
        updateManager(position, true)
    }

    private fun updateManager(position: Int, isSet: Boolean) {
        // A member with a null name sends no request; isSet becomes the view model's isManager
        // argument.
        guardMemberAdapter.members[position].name?.let {
            getViewModel().updateManager(
                name = it,
                isManager = isSet
            )
        }
    }

}
