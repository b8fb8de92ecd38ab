/*
 * Shows a viewer's fan-group panel for one anchor. It reads the anchor's details from its
 * arguments, passes the name and vid to the view model, and requests the fan options. Three
 * view-model streams drive the screen: the options response fills the tier grid, the statistics,
 * the avatar strip and the join button. A join success opens a confirmation dialog, and a failure
 * shows either a balance dialog or a toast. The tier grid and the privilege row share state:
 * picking a tier swaps the third privilege's icon and relabels the join button. The join action
 * and the confirmation both read the tier at the grid adapter's selected position.
 */
package com.lorvedor.module.livestudio.fragment.guard.watcher

import android.graphics.Typeface
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.adapter.FansOptionAdapter
import com.lorvedor.module.livestudio.adapter.FansPrivilegeAdapter
import com.lorvedor.module.livestudio.bean.message.Cost
import com.lorvedor.module.livestudio.bean.message.FansOptionsResponse
import com.lorvedor.module.livestudio.bean.message.FansPrivilege
import com.lorvedor.module.livestudio.databinding.LiveStudioFragmentAudienceFansBinding
import com.lorvedor.module.livestudio.dialog.InsufficientBalanceDialog
import com.lorvedor.module.livestudio.dialog.FansJoinConfirmDialog
import com.lorvedor.module.livestudio.fragment.guard.FansListFragment
import com.lorvedor.module.livestudio.model.guard.watcher.AudienceFansViewModel
import com.lorvedor.module.livestudio.listener.ClickListener
import com.lorvedor.module.livestudio.util.FansLevelUtil
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.response.FailResponse
import com.brivatix.common.util.ToastUtil
import com.talteren.bridge.activity.BaseFragment
import com.talteren.bridge.auto_service.AutoService

class AudienceFansFragment : BaseFragment<AudienceFansViewModel, LiveStudioFragmentAudienceFansBinding>() {

    companion object {
        /**
         * Stores the four values under the keys that initView reads back; any key missing there
         * becomes an empty string.
         */
        fun newInstance(
            anchorName: String,
            nickName: String,
            vid: String,
            avatar: String
        ): AudienceFansFragment {
            val fragment = AudienceFansFragment()
            val bundle = Bundle()
            bundle.putString("key_anchor_name", anchorName)
            bundle.putString("key_anchor_nick_name", nickName)
            bundle.putString("key_vid", vid)
            bundle.putString("key_anchor_avatar", avatar)
            fragment.arguments = bundle
            return fragment
        }
    }

    private val fansPrivilegeAdapter: FansPrivilegeAdapter by lazy {
        FansPrivilegeAdapter()
    }
    /**
     * Assigned only in initView, because its click callback needs the privilege adapter and
     * updateOpenFansButton, so showFansOptions and showFansJoinConfirm rely on initView having run
     * first.
     */
    private lateinit var fansOptionAdapter: FansOptionAdapter

    private var anchorNickName: String? = null
    private var anchorAvatar: String? = null

    override fun initObserver() {
        super.initObserver()
        // Bound to viewLifecycleOwner, so updates stop reaching mBinding once the view is
        // destroyed.
        mViewModel.fansOptionsData.observe(viewLifecycleOwner, { response ->
            showFansOptions(response)
        })
        mViewModel.joinFansSuccess.observe(viewLifecycleOwner, { response ->
            showFansJoinConfirm(response)
        })
        mViewModel.failData.observe(viewLifecycleOwner, { response ->
            showFailure(response)
        })
    }

    private fun showFansOptions(response: FansOptionsResponse) {
        // Replaces the whole tier list and redraws every cell rather than diffing.
        fansOptionAdapter.dataList = response.costList
        fansOptionAdapter.notifyDataSetChanged()
        mBinding.tvMonthExp.text = response.thisMonthExp.toString()
        mBinding.tvMonthRank.text = response.thisMonthRank.toString()
        mBinding.tvFansMember.text = response.totalMembers.toString()
        mBinding.tvMineFansExp.text = String.format(getString(R.string.my_fans_exp), response.totalExp)
        mBinding.tvFansGroupName.text = response.name ?: ""
        mBinding.icFansLevel.setImageResource(FansLevelUtil.getLevelIcon(response.level))
        // The button starts out describing the first tier, whichever tier the grid marks as
        // selected.
        updateOpenFansButton(response.costList?.firstOrNull())

        // show at most the first three member avatars
        response.memberList?.list?.let {
            val tempList = ArrayList<String>()
            // Caps the strip at three avatars: five members give the first three, two give two,
            // and a null logoUrl is passed on as an empty string.
            val size = if (it.size >= 3) 3 else it.size
            for (index in 0 until size) {
                tempList.add(it[index].logoUrl ?: "")
            }
            mBinding.guardList.setViews(tempList)
        }
    }

    private fun showFansJoinConfirm(response: Boolean?) {
        // The Boolean payload is ignored; the dialog names the tier at the current selected
        // position, or an empty name if the list is null.
        val fansLevelName = fansOptionAdapter.dataList?.get(fansOptionAdapter.selectedPosition)?.name ?: ""
        FansJoinConfirmDialog(requireContext(), false, fansLevelName, anchorNickName ?: "").show()
    }

    private fun showFailure(response: FailResponse<*>) {
        // Code "19009" opens the balance dialog only while the fragment is attached to an
        // activity; any other code shows its message as a toast, unless the message is null or
        // empty.
        when (response.code) {
            "19009" -> {
                activity?.let {
                    InsufficientBalanceDialog(it).show()
                }
            }
            else -> {
                response.message?.let {
                    if (it.isNotEmpty()) {
                        ToastUtil.showToast(EVBaseNetworkClient.getContext(), it)
                    }
                }
            }
        }
    }

    override fun initView() {
        // Missing arguments fall back to empty strings, so the view model always receives non-null
        // values.
        val anchorName = arguments?.getString("key_anchor_name") ?: ""
        val vid = arguments?.getString("key_vid") ?: ""
        anchorNickName = arguments?.getString("key_anchor_nick_name") ?: ""
        anchorAvatar = arguments?.getString("key_anchor_avatar") ?: ""

        mViewModel.setAnchorName(anchorName)
        mViewModel.setVid(vid)

        // The callback receives the clicked tier position. Positions 0, 1 and 2 each set their own
        // icon on privilege index 2, the free-gift entry. Any other position keeps the current
        // icon but still refreshes that row item and the button.
        fansOptionAdapter = FansOptionAdapter {
            when (it) {
                0 -> {
                    fansPrivilegeAdapter.dataList[2].resId = R.drawable.icon_silent_free_gift
                }
                1 -> {
                    fansPrivilegeAdapter.dataList[2].resId = R.drawable.icon_life_free_gift
                }
                2 -> {
                    fansPrivilegeAdapter.dataList[2].resId = R.drawable.icon_love_free_gift
                }
            }
            fansPrivilegeAdapter.notifyItemChanged(2)
            updateOpenFansButton(fansOptionAdapter.dataList?.get(it))

        }
        mBinding.optionRecycler.apply {
            // Three columns, one for each tier position the callback above handles.
            layoutManager = GridLayoutManager(requireContext(), 3)
            adapter = fansOptionAdapter
        }
        mBinding.recyclerView.apply {
            layoutManager =
                LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            fansPrivilegeAdapter.apply {
                dataList.add(
                    FansPrivilege(
                        R.string.exclusive_comment_flag,
                        R.drawable.icon_fans_comment_flag
                    )
                )
                dataList.add(FansPrivilege(R.string.special_data_card, R.drawable.icon_fans_data_card))
                // Added third, so it sits at index 2, the entry the tier callback swaps.
                // Reordering these adds would change the wrong privilege.
                dataList.add(FansPrivilege(R.string.free_gift, R.drawable.icon_silent_free_gift))
                dataList.add(
                    FansPrivilege(
                        R.string.exclusive_gift,
                        R.drawable.icon_fans_exclusive_gift
                    )
                )
            }
            adapter = fansPrivilegeAdapter
        }

        // If the avatar is empty or fails to load, the fixed placeholder drawable is shown.
        Glide.with(requireContext()).load(anchorAvatar).error(R.drawable.somebody).into(mBinding.icAnchorLogo)

        mBinding.btnOpenFans.setOnClickListener(ClickListener { view ->
            fansOptionAdapter.dataList?.get(fansOptionAdapter.selectedPosition)?.let {
                mViewModel.joinFans(it.type.toString())
            }
        })

        //查看更多粉丝列表
        mBinding.fansListImage.setOnClickListener(ClickListener {
            FansListFragment.show(parentFragmentManager, R.id.container, anchorName, vid)
        })

        mBinding.tvFansMember.setOnClickListener(ClickListener {
            // Delegates through performClick, so the member count and the list image share one
            // action.
            mBinding.fansListImage.performClick()
        })

        //粉丝团排行榜
        mBinding.tvMonthExp.setOnClickListener(ClickListener {
            AutoService.loadAppModuleService()?.starFansGroupRankActivity(requireActivity())
        })

        //粉丝团排行榜
        mBinding.tvMonthRank.setOnClickListener(ClickListener { mBinding.tvMonthExp.performClick() })


        // Called last, after both adapters are attached, so the first response finds them ready.
        mViewModel.loadFansOptions()
    }

    private fun updateOpenFansButton(costData: Cost?) {
        // A null tier leaves the button as it was.
        costData?.let {
            // For example, a nonzero expireAt gives normal-weight renew text with the formatted
            // expiry and a closing parenthesis appended, while 0 gives the bold join label.
            if (it.expireAt != 0L) {//已加入
                val expireTime =
                    String.format(
                        requireContext().getString(R.string.expire_time),
                        FansLevelUtil.formatTime(it.expireAt)
                    ) + ")"
                mBinding.btnOpenFans.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                FansLevelUtil.setSpanText(
                    requireContext(),
                    mBinding.btnOpenFans,
                    requireContext().getString(R.string.at_once_xufei),
                    expireTime,
                    R.color.color_white,
                    R.color.color_white,
                    1,
                    0
                )
            } else {
                mBinding.btnOpenFans.setText(R.string.join_fans)
                mBinding.btnOpenFans.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }
}
