/*
 * Lists the room managers that the view model loads, with pull to refresh, and lets a row's delete
 * remove a manager through the server. The adapter, the refresh and the delete all share the one
 * managers list. After each change the list is redrawn and its new size goes to sizeCallback. A
 * successful delete also posts the removed name on the "manager_delete_success" bus channel for
 * anyone observing it.
 */
package com.lorvedor.module.livestudio.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import com.brivatix.common.util.ToastUtil
import com.lorvedor.module.livestudio.LiveStringRes
import com.lorvedor.module.livestudio.adapter.ManagerAdapter
import com.lorvedor.module.livestudio.api.GiftApi
import com.lorvedor.module.livestudio.databinding.LiveStudioFragmentGuardManagerListBinding
import com.lorvedor.module.livestudio.model.RoomManagerModel
import com.obtavo.app_base.lifecycle.LiveDataBusX
import com.talteren.bridge.activity.BaseFragment
import com.talteren.network.bean.Manager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/** The anchor's room managers; a row's delete takes the role away. [sizeCallback] gets the count. */
class GuardManagerListFragment : BaseFragment<RoomManagerModel, LiveStudioFragmentGuardManagerListBinding>() {
    /**
     * Set only by newInstance; a fragment built any other way reports no counts.
     */
    private var sizeCallback: ((Int) -> Unit)? = null
    private val managers = ArrayList<Manager>()
    /**
     * The adapter holds this same list object, so managers is changed in place and never
     * reassigned; the lambda passes a tapped row's index to delete.
     */
    private val managerAdapter = ManagerAdapter({ index -> delete(index) }, managers)

    companion object {
        fun newInstance(sizeCallback: (Int) -> Unit) = GuardManagerListFragment().apply { this.sizeCallback = sizeCallback }
    }

    override fun initView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = managerAdapter
        binding.smartRefreshLayout.setEnableLoadMore(false)
        binding.smartRefreshLayout.setOnRefreshListener { refreshList() }
        refreshList()
    }

    /**
     * Does nothing without a view, and the result is dropped if the view has gone by the time it
     * arrives.
     */
    fun refreshList() {
        if (view == null) return
        mViewModel.loadManagers { list ->
            if (view == null) return@loadManagers
            managers.clear()
            managers.addAll(list)
            managerAdapter.notifyDataSetChanged()
            binding.smartRefreshLayout.finishRefresh()
            sizeCallback?.invoke(managers.size)
        }
    }

    private fun delete(index: Int) {
        // An index past the end, such as a tap on a row a refresh has removed, returns without a
        // server call.
        val name = managers.getOrNull(index)?.name ?: return
        GiftApi.removeManager(name).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
            // Removes by name, not by index, so rows that moved during the request are still
            // matched.
            managers.removeAll { it.name == name }
            managerAdapter.notifyDataSetChanged()
            sizeCallback?.invoke(managers.size)
            context?.let { ctx -> ToastUtil.showToast(ctx, ctx.getString(LiveStringRes.cancel_manager_success)) }
            LiveDataBusX.get().with("manager_delete_success", String::class.java).value = name
        }, { e -> context?.let { ctx -> ToastUtil.showToast(ctx, e.message ?: "") } })
    }
}
