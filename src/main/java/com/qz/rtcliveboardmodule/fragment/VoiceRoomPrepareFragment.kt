/*
 * Prepares a voice room before it goes live. It reads a VoiceRoomPrepareBean from the
 * "prepareData" argument, fills the title list and the category grid, and lets the user pick a
 * title, a category and a mic mode. The start button sends these in a StartAction. On
 * StartRoomSuccess it launches RtcStreamerActivity with the bean's vid and the returned stream
 * endpoint, then finishes the host activity. NetError shows a toast. The live-card flag in
 * AppLocalConfig is set true at init, then follows whether mic index 0 is selected.
 */
package com.qz.rtcliveboardmodule.fragment

import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import coil.load
import com.blankj.utilcode.util.ToastUtils
import com.lorvedor.evlivemodule.StreamerParams
import com.lorvedor.evlivemodule.enums.LivePermission
import com.brivatix.common.util.ToastUtil
import com.talteren.bridge.activity.BaseFragment
import com.talteren.bridge.utils.AppLocalConfig
import com.qz.rtcliveboardmodule.activity.stream.RtcStreamerActivity
import com.qz.rtcliveboardmodule.adapter.RoomTitleAdapter
import com.qz.rtcliveboardmodule.adapter.RoomTypeAdapter
import com.qz.rtcliveboardmodule.databinding.VoiceFragmentVoiceRoomPrepareBinding
import com.qz.voiceroomsdk.bean.VoiceRoomPrepareBean
import com.qz.voiceroomsdk.model.VoiceRoomPrepareAction
import com.qz.voiceroomsdk.model.VoiceRoomPrepareModel
import com.qz.voiceroomsdk.model.VoiceRoomPrepareState
import com.obtavo.datalayer_public_related.net.jetpack.JetpackResult
import com.yalantis.ucrop.decoration.GridSpacingItemDecoration
import kotlinx.coroutines.flow.FlowCollector

class VoiceRoomPrepareFragment : BaseFragment<VoiceRoomPrepareModel, VoiceFragmentVoiceRoomPrepareBinding>() {

    /**
     * Set only by showPrepareData. Read by the start button and the success handler.
     */
    private var prepareBean: VoiceRoomPrepareBean? = null

    override fun observeData() {
        mViewModel.collectState(lifecycleScope, object : FlowCollector<JetpackResult> {
            override suspend fun emit(value: JetpackResult) {
                when (value) {
                    is VoiceRoomPrepareState.Loading -> {
                    }
                    is VoiceRoomPrepareState.StartRoomSuccess -> {
                        val entity = value.entity
                        // liveUrl falls back to an empty string, while vid, hcsIp and hcsPort are
                        // non-null asserted and throw if absent.
                        RtcStreamerActivity.start(
                            requireContext(),
                            StreamerParams(
                                prepareBean?.vid!!,
                                entity.liveUrl?:"",
                                entity.hcsIp!!,
                                entity.hcsPort!!,
                                LivePermission.VOICE_ROOM.type
                            )
                        )
                        // Finishing after the launch keeps Back from returning to this setup
                        // screen.
                        requireActivity().finish()
                    }
                    is JetpackResult.NetError -> {
                        ToastUtil.show(requireContext(), value.error.errorMsg)
                    }
                }
            }
        })
    }

    override fun initData() {
        (arguments?.getSerializable("prepareData") as? VoiceRoomPrepareBean)?.let {
            showPrepareData(it)
        }
        // Resets the flag on each initData whatever the previous mic choice was; the mic click
        // handler updates it after that.
        AppLocalConfig.setLiveCardFlag(true)
    }

    override fun initListener() {
        mBinding.ivClose.setOnClickListener {
            requireActivity().finish()
        }
        mBinding.tvDefaultTitle.setOnClickListener {
            // Tapping the title toggles the topic list open or closed.
            if (mBinding.rvTitle.isVisible) {
                mBinding.rvTitle.visibility = View.GONE
            } else {
                mBinding.rvTitle.visibility = View.VISIBLE
            }
        }
        topicAdapter.setOnItemClickListener { adapter, view, position ->
            mBinding.tvDefaultTitle.text = topicAdapter.data[position]
            mBinding.rvTitle.visibility = View.GONE
        }
        typeAdapter.setOnItemClickListener { adapter, view, position ->
            typeAdapter.setSelectedPosition(position)
            typeAdapter.notifyDataSetChanged()
        }
        typeMicAdapter.setOnItemClickListener { adapter, view, position ->
            typeMicAdapter.setSelectedPosition(position)
            typeMicAdapter.notifyDataSetChanged()
            // Selecting index 0 sets the flag true and index 1 sets it false.
            AppLocalConfig.setLiveCardFlag(typeMicAdapter.getSelectedPosition() == 0)
        }
        mBinding.btnStart.setOnClickListener {
            try {
                // With no bean the vid is sent as an empty string. Mic mode maps position 1 to 0
                // and any other position to 1, so index 0 gives 1 and index 1 gives 0. An empty
                // typeAdapter makes the data lookup throw, and the catch shows the error as a toast.
                mViewModel.dispatch(
                    VoiceRoomPrepareAction.StartAction(
                        prepareBean?.vid ?: "",
                        mBinding.tvDefaultTitle.text.toString(),
                        typeAdapter.data[typeAdapter.getSelectedPosition()],
                        if (typeMicAdapter.getSelectedPosition() == 1) 0 else 1
                    )
                )
            } catch (ex: Exception) {
                ToastUtils.showShort(ex.message ?: ex.toString())
            }
        }
    }

    override fun initView() {
        mBinding.rvTitle.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = topicAdapter
            setHasFixedSize(true)
        }
        mBinding.rvType.apply {
            // Two-column grid. The same layout is repeated for the mic-mode grid below.
            layoutManager = GridLayoutManager(requireContext(), 2)
            addItemDecoration(GridSpacingItemDecoration(2, 20, false))
            adapter = typeAdapter
            setHasFixedSize(true)
        }
        mBinding.rvTypeMic.apply {
            layoutManager = GridLayoutManager(requireContext(), 2)
            addItemDecoration(GridSpacingItemDecoration(2, 20, false))
            adapter = typeMicAdapter
            setHasFixedSize(true)
        }
        // The mic options are fixed here. The start button's mic mapping and the live-card flag
        // both depend on this index order.
        typeMicAdapter.setList(arrayListOf("审核上麦", "自动上麦"))
        // When there is no stored user info, null is passed to both the avatar load and the
        // nickname.
        mBinding.ivAvatar.load(AppLocalConfig.getUserInfo()?.avatar)
        mBinding.tvNickname.text = AppLocalConfig.getUserInfo()?.nickname
    }

    private val topicAdapter by lazy {
        RoomTitleAdapter()
    }

    /**
     * Category and mic mode use separate RoomTypeAdapter instances so each keeps its own selected
     * position.
     */
    private val typeAdapter by lazy {
        RoomTypeAdapter()
    }

    private val typeMicAdapter by lazy {
        RoomTypeAdapter()
    }

    fun showPrepareData(bean: VoiceRoomPrepareBean) {
        // An unauthorised reason is only shown as a toast; the rest of the setup still runs.
        bean.teleHouseUnauthReason?.let {
            ToastUtils.showShort(it.msg)
        }
        prepareBean = bean
        // The first title becomes the default. A null or empty list leaves the title view and
        // topic adapter unchanged.
        bean.teleHouseTitles?.takeIf {
            it.isNotEmpty()
        }?.run {
            mBinding.tvDefaultTitle.setText(this[0])
            topicAdapter.setList(
                bean.teleHouseTitles
            )
        }
        // A null or empty category list leaves typeAdapter empty, and then the start button's
        // lookup throws.
        bean.teleHouseCategories?.takeIf {
            it.isNotEmpty()
        }?.run {
            typeAdapter.setList(bean.teleHouseCategories)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
