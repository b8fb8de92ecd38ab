/*
 * Lists voice rooms. On start and on each pull-to-refresh it dispatches RefreshAction to
 * VoiceRoomPrepareModel, and it collects the model's state in lifecycleScope. RoomListLoaded ends
 * the refresh animation and replaces the adapter's list. NetError only ends the animation and
 * leaves the current list in place. Tapping a row opens the live studio for that room's vid. Each
 * RefreshAction carries fromFriendFragment, which is set only in initView, so an action dispatched
 * before that carries false.
 */
package com.qz.rtcliveboardmodule.fragment

import android.util.Log
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.talteren.bridge.activity.BaseFragment
import com.talteren.bridge.utils.BuriedPointCache
import com.qz.rtcliveboardmodule.R
import com.qz.rtcliveboardmodule.RtcLiveStudioManager
import com.qz.rtcliveboardmodule.adapter.RoomListAdapter
import com.qz.rtcliveboardmodule.adapter.ScrollableLiveStudioAdapter
import com.qz.rtcliveboardmodule.databinding.VoiceFragmentVoiceRoomListBinding
import com.qz.voiceroomsdk.model.VoiceRoomPrepareAction
import com.qz.voiceroomsdk.model.VoiceRoomPrepareModel
import com.qz.voiceroomsdk.model.VoiceRoomPrepareState
import com.obtavo.datalayer_public_related.net.jetpack.JetpackResult
import kotlinx.coroutines.flow.FlowCollector

class VoiceRoomListFragment : BaseFragment<VoiceRoomPrepareModel, VoiceFragmentVoiceRoomListBinding>() {

    override fun observeData() {
        super.observeData()
        mViewModel.collectState(lifecycleScope, object : FlowCollector<JetpackResult> {
            override suspend fun emit(value: JetpackResult) {
                // Any state other than these two is ignored.
                if (value is VoiceRoomPrepareState.RoomListLoaded) {
                    mBinding.smartRefresh.finishRefresh()
                    // An empty result sets the empty-layout view and clears the previous list.
                    if (value.roomList.isEmpty()) {
                        mAdapter.setEmptyView(R.layout.item_recycler_user_center_empty)
                        mAdapter.setList(value.roomList)
                    } else {
                        mAdapter.setList(value.roomList)
                    }
                } else if (value is JetpackResult.NetError) {
                    mBinding.smartRefresh.finishRefresh()
                }
            }
        })
    }

    override fun initData() {
        mViewModel.dispatch(VoiceRoomPrepareAction.RefreshAction(fromFriendFragment))
    }

    override fun initListener() {
        mBinding.smartRefresh.setOnRefreshListener {
            mViewModel.dispatch(VoiceRoomPrepareAction.RefreshAction(fromFriendFragment))
        }
        // A null vid or an out-of-range position throws inside the try; the error is logged and
        // the click is then dropped.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            try {
                val context = requireActivity()
                RtcLiveStudioManager.startLiveStudio(context, mAdapter.data[position].vid!!, ScrollableLiveStudioAdapter.StudioType.RTRCROOM, )
            } catch (ex: Exception) {
                Log.e("VoiceRoomListFragment", "startLiveStudio failed at position $position", ex)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not just on first display.
        BuriedPointCache.recordClickPoint(17)
    }

    /**
     * The adapter lives on the fragment rather than the view, so one instance is reused when the
     * view is rebuilt.
     */
    private val mAdapter by lazy {
        RoomListAdapter()
    }

    override fun initView() {
        mBinding.rvList.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = mAdapter
            setHasFixedSize(true)
        }
        parentFragment?.let {
            // A substring match on the parent's class name, so any parent whose name contains it
            // counts. With no parent fragment the flag stays false.
            fromFriendFragment = it.javaClass.name.contains("MainFriendFragment")
        }
    }

    private var fromFriendFragment = false

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
