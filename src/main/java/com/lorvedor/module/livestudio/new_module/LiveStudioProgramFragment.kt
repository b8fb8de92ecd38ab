/*
 * Shows an anchor's programme list in a collapsible RecyclerView and keeps it refreshed. The host
 * sends an init or a refresh result through the companion helpers. The listeners store the anchor
 * flag and name, adjust the edit controls, and then either show bundled programmes or ask
 * ProgramViewModel for them. Each non-empty GetProgramState fills the list, where anchors see only
 * items with audit 2, and calls refreshData(true) to schedule the next fetch. Polling therefore
 * repeats every 60 s for viewers and every 120 s for anchors. A single refreshJob holds the
 * pending wait, so each new schedule cancels the previous one, and onDestroyView cancels the last.
 */
package com.lorvedor.module.livestudio.new_module

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvedor.module.livestudio.LiveStudioDrawables
import com.lorvedor.module.livestudio.LiveStudioIds
import com.lorvedor.module.livestudio.LiveStudioLayouts
import com.lorvedor.module.livestudio.databinding.FragmentLiveProgramBinding
import com.lorvedor.module.livestudio.fragment.LiveEditProgramFragment
import com.lorvedor.module.livestudio.model.ProgramIntent
import com.lorvedor.module.livestudio.model.ProgramState
import com.lorvedor.module.livestudio.model.ProgramViewModel
import com.talteren.bridge.activity.BaseFragment
import com.talteren.network.AppResources
import com.talteren.network.bean.studio.LiveProgramBean
import com.obtavo.app_base.adapter.MyBaseQuickAdapter
import com.obtavo.datalayer_public_related.net.jetpack.JetpackResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield
import kotlinx.coroutines.Dispatchers

class LiveStudioProgramFragment :
    BaseFragment<ProgramViewModel, FragmentLiveProgramBinding>() {
    /**
     * Starts as true, so before any result arrives refreshData does not insist on an anchor name.
     */
    private var isAnchor = true//是否是在主播端使用
    private var anchorName: String? = null
    private var programmes: ArrayList<LiveProgramBean>? = null
    private var adapter: LiveProgrammesAdapter? = null
    /**
     * Holds the launched coroutine's own scope, assigned inside launch, so cancel() here stops
     * that coroutine and any delay it is in.
     */
    private var refreshJob: CoroutineScope? = null//用于刷新的job
    /**
     * The user's collapse toggle; the state observer only reveals the list while this is true.
     */
    private var expanded = true//展开、关闭

    companion object {
        fun sendInitResult(
            fragmentManager: FragmentManager,
            isAnchor: Boolean,
            anchorName: String?,
            programmes: List<LiveProgramBean>?
        ){
            val result = Bundle().apply {
                putBoolean("is_anchor", isAnchor)
                putString("anchor_name", anchorName)
                // A null or empty list leaves the "programmes" key out. The receiver reads that as
                // no programmes and hides the list.
                programmes?.run {
                    if (isNotEmpty()) {
                        putSerializable("programmes", programmes as ArrayList<LiveProgramBean>)
                    }
                }
            }
            fragmentManager.setFragmentResult("LiveStudioProgramFragment_init", result)
        }

        fun sendRefreshResult(
            fragmentManager: FragmentManager,
            isAnchor: Boolean,
            anchorName: String?
        ) {
            val result = Bundle().apply {
                putBoolean("is_anchor", isAnchor)
                putString("anchor_name", anchorName)
            }
            // Carries no programmes; the receiver either fetches them or clears the list.
            fragmentManager.setFragmentResult("LiveStudioProgramFragment_refresh", result)
        }
    }

    private fun refreshData(needDelay: Boolean) {
        // Viewers cannot fetch without an anchor name. Anchors fetch with "" when the name is
        // null.
        if (!isAnchor) {
            if (anchorName.isNullOrEmpty()) return
        }
        // Cancelling the previous job keeps at most one pending fetch.
        refreshJob?.cancel()
        // UNDISPATCHED runs the body on the calling thread up to its first suspension, so
        // refreshJob is assigned before launch returns. The yield then moves the work onto the IO
        // dispatcher.
        lifecycleScope.launch(Dispatchers.IO, start = CoroutineStart.UNDISPATCHED) {
            refreshJob = this
            yield()
            if (!isAnchor) {
                // Viewers always wait 60 s, even on the initial refresh, where the bundled
                // programmes are already shown. An anchor's init call (needDelay false) fetches
                // right after the yield.
                delay(60 * 1000L)
            } else {
                if (needDelay) {
                    delay(120 * 1000L)
                }
            }

            viewModel.handleIntent(ProgramIntent.GetProgram(anchorName ?: "", isAnchor))
        }
    }

    override fun initData() {
        super.initData()
        parentFragmentManager.setFragmentResultListener(
            "LiveStudioProgramFragment_init",
            this
        ) { requestKey, result ->
            if (result.containsKey("is_anchor")) {//已经更新了anchor信息
                isAnchor = result.getBoolean("is_anchor")
                anchorName = result.getString("anchor_name")
                if (isAnchor) {
                    binding.tvEdit.visibility = View.VISIBLE
                    binding.llDrag.setBackgroundResource(LiveStudioDrawables.shape_33000000_radius)
                } else {
                    binding.tvEdit.visibility = View.GONE
                    // A missing or mistyped entry gives null through the safe cast and hides the
                    // list.
                    val programs = result.getSerializable("programmes") as? ArrayList<LiveProgramBean>
                    if (programs.isNullOrEmpty()) {
                        binding.rvProgram.visibility = View.GONE
                    } else {
                        binding.rvProgram.visibility = View.VISIBLE
                        binding.ivEdit.rotation = 0f
                        adapter?.setList(programs)
                    }
                }
                //初始化刷新
                refreshData(false)
            }
        }
        parentFragmentManager.setFragmentResultListener(
            "LiveStudioProgramFragment_refresh",
            this
        ) { requestKey, result ->
            if (result.containsKey("is_anchor")) {//已经更新了anchor信息
                isAnchor = result.getBoolean("is_anchor")
                anchorName = result.getString("anchor_name")
                if (isAnchor) {
                    binding.tvEdit.visibility = View.VISIBLE
                    binding.llDrag.setBackgroundResource(LiveStudioDrawables.shape_33000000_radius)
                } else {
                    binding.tvEdit.visibility = View.GONE
                }
                // A null or empty name clears the adapter and hides the list instead of fetching.
                if (anchorName.isNullOrEmpty()) {//清空
                    adapter?.clear()
                    binding.rvProgram.visibility = View.GONE
                } else {
                    viewModel.handleIntent(
                        ProgramIntent.GetProgram(
                            anchorName ?: "", isAnchor
                        )
                    )
                }
            }
        }
        viewModel.observeState(lifecycleScope, object : FlowCollector<JetpackResult> {
            override suspend fun emit(value: JetpackResult) {
                if (value is ProgramState.GetProgramState) {
                    // An empty result hides the list and does not call refreshData, so polling
                    // stops until another init, refresh or edit.
                    if (value.programmes.isNotEmpty()) {
                        if (expanded) {
                            binding.ivEdit.rotation = 0f
                            binding.rvProgram.visibility = View.VISIBLE
                        }
                        // Keeps the unfiltered list, which is handed to the edit dialog.
                        programmes = value.programmes
                        if (!isAnchor) {
                            adapter?.setList(value.programmes)
                        } else {
                            // Anchors see only programmes whose audit equals 2, while the dialog
                            // receives all of them.
                            adapter?.setList(value.programmes.filter { it.audit == 2})
                        }
                        refreshData(true)
                    } else {
                        binding.rvProgram.visibility = View.GONE
                    }
                }
            }
        })
    }

    override fun initListener() {
        super.initListener()
        binding.tvEdit.setOnClickListener {
            val dialog = LiveEditProgramFragment(programmes) {
                // A true result refetches at once; for an anchor, needDelay false skips the 120 s
                // wait.
                if (it) {
                    refreshData(false)
                }
            }
            dialog.showDialog()
        }
        binding.ivEdit.setOnClickListener {
            expanded = !expanded
            if (expanded) {
                binding.ivEdit.rotation = 0f
                // Re-expanding reveals the list only when the adapter already holds items.
                if (adapter?.data?.isNotEmpty() == true) {
                    binding.rvProgram.visibility = View.VISIBLE
                }
            } else {
                binding.ivEdit.rotation = 180f
                binding.rvProgram.visibility = View.GONE
            }
        }
    }

    override fun initView() {
        adapter = LiveProgrammesAdapter()
        binding.rvProgram.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        binding.rvProgram.adapter = adapter
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the pending poll so no fetch is issued after the view is destroyed.
        refreshJob?.cancel()

    }

    inner class LiveProgrammesAdapter :
        MyBaseQuickAdapter<LiveProgramBean, BaseViewHolder>(
            LiveStudioLayouts.item_live_studio_programmes,
            arrayListOf()
        ) {

        override fun convert(holder: BaseViewHolder, item: LiveProgramBean) {
            super.convert(holder, item)
            holder.setText(LiveStudioIds.tv_program, item.title)
            holder.getView<ImageView>(LiveStudioIds.iv_program)
                .apply {
                    // The icon URL is built from item.iconId and loaded with the host activity as
                    // the Glide context.
                    Glide.with(this@LiveStudioProgramFragment.requireActivity())
                        .load(AppResources.getProgramIconUrl(item.iconId)).into(this)
                }
        }
    }
}
