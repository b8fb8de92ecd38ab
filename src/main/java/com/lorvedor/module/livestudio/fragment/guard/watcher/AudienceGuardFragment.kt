/*
 * Shows an audience member's guard tiers for one anchor and lets them open, renew or upgrade a
 * tier and switch which privilege set is in use. initViews reads the arguments written by create,
 * wires two recyclers and the click handlers, and asks the view model to load options and members.
 * Option lists arrive either from the view model or from a LiveDataBusX event, and both paths go
 * through bindOptions. bindOptions picks a starting tier and calls selectOption, which sets
 * selectedOptions and currentPosition and then refreshes the header, the privilege list, the
 * upgrade button and the privilege switch, in that order. The tier index 0, 1 or 2 is the position
 * in the option list and drives the labels and the guard level.
 */
package com.lorvedor.module.livestudio.fragment.guard.watcher

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.adapter.FansPrivilegeAdapter
import com.lorvedor.module.livestudio.adapter.GuardOptionAdapter
import com.lorvedor.module.livestudio.bean.message.FansPrivilege
import com.lorvedor.module.livestudio.bean.message.GuardianOptions
import com.lorvedor.module.livestudio.bean.message.GuardianOptionsResponse
import com.lorvedor.module.livestudio.databinding.LiveStudioFragmentAudienceGuardBinding
import com.lorvedor.module.livestudio.dialog.InsufficientBalanceDialog
import com.lorvedor.module.livestudio.dialog.guard.EditGuardTimeDialog
import com.lorvedor.module.livestudio.fragment.guard.GuardListFragment
import com.lorvedor.module.livestudio.listener.ClickListener
import com.lorvedor.module.livestudio.model.guard.watcher.AudienceGuardViewModel
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.brivatix.common.util.TimeFormat
import com.brivatix.common.util.TimeUtils
import com.brivatix.common.util.ToastUtil
import com.talteren.bridge.activity.BaseFragment
import com.talteren.bridge.auto_service.AutoService
import com.obtavo.app_base.lifecycle.LiveDataBusX

class AudienceGuardFragment :
    BaseFragment<AudienceGuardViewModel, LiveStudioFragmentAudienceGuardBinding>() {

    /**
     * Builds the fragment with its four arguments; the keys must match the ones initViews reads
     * back, where a missing value becomes an empty string.
     */
    companion object Factory {
        fun create(anchorName: String, anchorNickName: String, anchorAvatar: String, vid: String) =
            AudienceGuardFragment().apply {
                arguments = Bundle().apply {
                    putString("key_anchor_name", anchorName)
                    putString("key_anchor_nick_name", anchorNickName)
                    putString("key_anchor_avatar", anchorAvatar)
                    putString("key_vid", vid)
                }
            }
    }

    /**
     * Holds the highest opened option index whose usedType is neither 1 nor 2, but only when no
     * opened option has usedType 1 or 2; otherwise it is -1. updatePrivilegeViews compares it with
     * the shown index to choose the privilege button for usedType 0.
     */
    private var lastDefaultPosition: Int = -1

    /**
     * The callback gets the tapped option index. Entry 3 of the privilege list is the experience
     * privilege, added fourth below. Its text becomes the half-bonus string for index 0 and the
     * double-bonus string for any other index, and then the tier is selected.
     */
    private val guardOptionAdapter by lazy {
        GuardOptionAdapter {
            if (it == 0) {
                fansPrivilegeAdapter.list[3].descId = R.string.experience_add_half
            } else {
                fansPrivilegeAdapter.list[3].descId = R.string.experience_add_double
            }
            fansPrivilegeAdapter.notifyItemChanged(3)
            selectOption(it)
        }
    }
    /**
     * Five fixed base privileges. refreshPrivileges only appends tier entries after them and
     * removes those entries again, so the base entries stay at positions 0 to 4.
     */
    private val fansPrivilegeAdapter by lazy {
        FansPrivilegeAdapter().apply {
            isShowGuard(true)
            guardLevelView(viewBinding.layoutGuidePrivilegeContainer)
            list.apply {
                add(
                    FansPrivilege(
                        R.string.exclusive_guard_join_target,
                        R.drawable.live_guard_exclusive_join_target
                    )
                )
                add(
                    FansPrivilege(
                        R.string.exclusive_recommend_bg,
                        R.drawable.live_guard_recommend_bg
                    )
                )
                add(FansPrivilege(R.string.exclusive_avatar, R.drawable.live_guard_avatar2))
                add(
                    FansPrivilege(
                        R.string.experience_add_half,
                        R.drawable.live_guard_exprience
                    )
                )
                add(FansPrivilege(R.string.exclusive_gift, R.drawable.live_guard_exclusive_gift))
            }
        }
    }
    /**
     * The option currently shown, null until selectOption first assigns it; most later methods
     * dereference it with !!, so they must run after that.
     */
    private var selectedOptions: GuardianOptions? = null
    /**
     * The tier-specific entries last appended to the privilege adapter, kept so they can be
     * removed before the next tier's entries go in.
     */
    private val selectedPrivileges = mutableListOf<FansPrivilege>()
    private var anchorName = ""
    private var anchorNickName = ""
    private var anchorAvatar = ""
    private var vid = ""
    /**
     * The index last passed to selectOption, used to skip repeat selections; bindOptions resets it
     * to -1 so fresh data always re-renders, even at the same index.
     */
    private var currentPosition = -1;

    override fun initViews() {
        viewBinding.optionRecycler.apply {
            layoutManager = GridLayoutManager(requireContext(), 3)
            adapter = guardOptionAdapter
        }
        viewBinding.recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            adapter = fansPrivilegeAdapter
        }
        anchorName = arguments?.getString("key_anchor_name") ?: ""
        anchorNickName = arguments?.getString("key_anchor_nick_name") ?: ""
        anchorAvatar = arguments?.getString("key_anchor_avatar") ?: ""
        vid = arguments?.getString("key_vid") ?: ""
        // The anchor name reaches the view model before the loads started further down.
        viewModel.updateAnchorName(anchorName)


        Glide.with(requireContext()).load(anchorAvatar).error(R.drawable.somebody).into(viewBinding.icAnchorLogo)
        viewBinding.tvAnchorName.setText(anchorNickName)

        // Opening or renewing uses the adapter's selectedIndex rather than selectedOptions; the
        // outcome arrives through openGuardResult.
        viewBinding.layoutOpenGuardContainer.setOnClickListener {
            val selectedOptions = guardOptionAdapter.list[guardOptionAdapter.selectedIndex]
            viewModel.openGuard(selectedOptions.guardianId.toString(), vid)
        }

        // The advance guard is bought through a dialog rather than the view model. When the dialog
        // reports success, the option's isAdvance flag at that moment picks the renewal toast or
        // the first-opening toast.
        viewBinding.layoutUpdateGuardContainer.setOnClickListener(ClickListener {
            if (selectedOptions == null) {
                ToastUtil.showToast(EVBaseNetworkClient.appContext(), "请选择进阶守护选项...")
                return@ClickListener
            }
            EditGuardTimeDialog.show(childFragmentManager, anchorName, vid, selectedOptions!!.guardianId.toString()) { success ->
                if (success) {
                    val options = selectedOptions
                    if (options != null) {
                        if (options.isAdvance) {
                            ToastUtil.showToast(EVBaseNetworkClient.appContext(), "进阶守护续费成功")
                        } else {
                            ToastUtil.showToast(EVBaseNetworkClient.appContext(), "进阶守护开通成功")
                            onAdvanceStateChanged(true)
                        }
                    }
                }
            }
        })
        viewBinding.openGuardImage.setOnClickListener(ClickListener {
            GuardListFragment.launch(parentFragmentManager, R.id.container, anchorName)
        })
        viewBinding.ivQuestionGuard.setOnClickListener(ClickListener {
            AutoService.loadAppModuleService()?.startGuardLevelIntroduceActivity(requireActivity())
        })
        // If the host is a dialog fragment, it is dismissed before the image activity starts.
        viewBinding.lookMore.setOnClickListener(ClickListener {
            val parent = parentFragment
            if (parent is DialogFragment) {
                parent.dismiss()
            }
            AutoService.loadAppModuleService()?.startGuardImageActivity(requireActivity(), anchorName)
        })

        // Both privilege buttons do nothing without a selected option or when already selected; 0
        // asks for the default set and 1 for the advance set, and the reply arrives through
        // switchPrivilegeResult.
        viewBinding.tvGuardPrivilegeDefault.setOnClickListener(ClickListener {
            if (selectedOptions == null) return@ClickListener
            if (viewBinding.tvGuardPrivilegeDefault.isSelected) return@ClickListener
            viewModel.switchPrivilege(vid, selectedOptions!!.guardianId, 0)
        })
        viewBinding.tvUpgradeGuardPrivilege.setOnClickListener(ClickListener {
            if (selectedOptions == null) return@ClickListener
            if (viewBinding.tvUpgradeGuardPrivilege.isSelected) return@ClickListener
            viewModel.switchPrivilege(vid, selectedOptions!!.guardianId, 1)
        })
        // Options and members load in parallel. The bus subscription is tied to the view
        // lifecycle, so a refresh event after onDestroyView is not delivered here.
        viewModel.loadGuardOptions()
        viewModel.loadGuardMembers()
        LiveDataBusX.getInstance().with("key_refresh_guard_option_data", GuardianOptionsResponse::class.java)
            .observe(viewLifecycleOwner, Observer {
                bindOptions(it)
            })
    }

    private fun onAdvanceStateChanged(advance: Boolean) {
        // No extra handling after opening a guard.
    }

    /**
     * Rebuilds the tier-specific tail of the privilege list. Example: position 2 with
     * advancePrivileges [1, 5] adds the manager entry first with no third argument, then the join
     * entry, skips code 5 because the manager entry is already there, and ends with the avatar
     * hint, leaving 5 base entries plus 3.
     */
    private fun refreshPrivileges(position: Int) {
        // removeAll drops the previous tier's entries from the adapter list before the new ones
        // are built.
        fansPrivilegeAdapter.list.removeAll(selectedPrivileges)
        selectedPrivileges.clear()

        viewBinding.tvUpdateGradeTip.setText(selectedOptions!!.description ?: "")
        // Flag passed as the third FansPrivilege argument: 1 when the option is not advanced and 0
        // when it is.
        val notAdvance = if (selectedOptions!!.isAdvance) 0 else 1
        if (position == 2) {
            selectedPrivileges.add(FansPrivilege(R.string.update_grade_manager, R.drawable.ic_update_guard_manager))
        }
        // Each code maps to one entry; codes outside 1 to 6 leave privilege null and add nothing.
        selectedOptions!!.advancePrivileges?.forEach {
            var privilege: FansPrivilege? = null
            when (it) {
                1 -> {
                    // 进入专属
                    privilege = FansPrivilege(R.string.update_grade_join, R.drawable.ic_update_guard_join, notAdvance)
                }
                2 -> {
                    privilege = FansPrivilege(R.string.update_grade_form, R.drawable.ic_update_guard_form, notAdvance)
                }
                3 -> {
                    // 礼物专属
                    privilege = FansPrivilege(R.string.update_grade_gift, R.drawable.ic_update_guard_gift, notAdvance)
                }
                4 -> {
                    // 聊天专属
                    privilege = FansPrivilege(R.string.update_grade_comment, R.drawable.ic_update_guard_comment, notAdvance)
                }
                5 -> {
                    if (position != 2) {
                        privilege = FansPrivilege(R.string.update_grade_manager, R.drawable.ic_update_guard_manager, notAdvance)
                    }
                }
                6 -> {
                    privilege = FansPrivilege(R.string.set_manager_beyond_5, R.drawable.ic_update_guard_manager, notAdvance)
                }
            }
            privilege?.let { selectedPrivileges.add(it) }
        }
        selectedPrivileges.add(FansPrivilege(R.string.privilege_guard_avatar_hint, R.drawable.live_privilege_guard_avatar, notAdvance))
        fansPrivilegeAdapter.list.addAll(selectedPrivileges)
        // A full refresh is used because entries were both removed and added.
        fansPrivilegeAdapter.notifyDataSetChanged()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.guardOptionsData().observe(viewLifecycleOwner, Observer {
            bindOptions(it)
        })
        // The toast depends on selectedOptions when the result arrives: openStatus gives the
        // renewal text, otherwise the opening text. Nothing is shown while no option is selected.
        viewModel.openGuardResult().observe(viewLifecycleOwner, Observer {
            selectedOptions?.let {options ->
                if (options.openStatus) {
                    ToastUtil.showToast(EVBaseNetworkClient.appContext(), "守护续费成功")
                } else {
                    ToastUtil.showToast(EVBaseNetworkClient.appContext(), "守护开通成功")
                    onAdvanceStateChanged(false)
                }
            }
        })
        // Takes up to three non-empty avatar URLs in list order. An empty member list skips
        // setViews, so earlier avatars stay, while the count is always rewritten; bindOptions
        // writes the same count view, so the later arrival wins.
        viewModel.guardMembersData().observe(viewLifecycleOwner, Observer {
            if (!it.list.isNullOrEmpty()) {
                val avatars = mutableListOf<String>()
                it.list?.let {
                    it.forEach { member ->
                        if (avatars.size < 3 && !member.logoUrl.isNullOrEmpty()) {
                            avatars.add(member.logoUrl!!)
                        }
                    }
                }
                viewBinding.guardList.setViews(avatars)
            }
            viewBinding.tvGuardCount.setText(
                viewBinding.root.context.getString(
                    R.string.open_guard_person_already_arrow,
                    it.total
                )
            )
        })
        // After a switch the options are reloaded, which goes through bindOptions again, and the
        // two buttons are set here directly: true marks the upgrade button and false the default
        // one.
        viewModel.switchPrivilegeResult().observe(viewLifecycleOwner, Observer {
            ToastUtil.showToastRes(EVBaseNetworkClient.appContext(), R.string.txt_use_success)
            viewModel.loadGuardOptions()
            if (it) {
                viewBinding.tvGuardPrivilegeDefault.isSelected = false
                viewBinding.tvUpgradeGuardPrivilege.isSelected = true
            } else {
                viewBinding.tvGuardPrivilegeDefault.isSelected = true
                viewBinding.tvUpgradeGuardPrivilege.isSelected = false
            }
        })
        viewModel.insufficientBalanceEvent().observe(viewLifecycleOwner, Observer {
            InsufficientBalanceDialog(requireActivity()).show()
        })
    }

    /**
     * A null list keeps the previous options in the adapter, though the image and count below are
     * still updated.
     */
    private fun bindOptions(options: GuardianOptionsResponse) {
        options.list?.let {
            guardOptionAdapter.list.clear()
            guardOptionAdapter.list.addAll(it)
        }
        Glide.with(requireContext())
            .load(options.defaultImagePic)
            .error(R.drawable.no_guard_coming)
            .into(viewBinding.ivGuardComing)
        // The fallback text shows only when there is no picture URL.
        if (options.defaultImagePic.isNullOrEmpty()) {
            viewBinding.tvGuardComing1.visibility = View.VISIBLE
        } else {
            viewBinding.tvGuardComing1.visibility = View.GONE
        }
        viewBinding.tvGuardCount.setText(getString(R.string.open_guard_person_already_arrow, options.openedPeoples))
        // Picks the starting tier. Example: [open usedType 0, open usedType 2, closed] gives
        // selectedIndex 1 and lastDefaultPosition -1. [open 0, open 0, closed] gives
        // lastDefaultPosition 1 and starts at 1. With nothing opened it starts at 0.
        var selectedIndex = -1
        lastDefaultPosition = -1
        currentPosition = -1
        guardOptionAdapter.list.forEachIndexed { index, item ->
            if (item.openStatus) {
                if (item.usedType == 1 || item.usedType == 2) {
                    selectedIndex = Math.max(index, selectedIndex)
                } else {
                    lastDefaultPosition = Math.max(index, lastDefaultPosition)
                }
            }
        }
        selectedIndex = Math.max(selectedIndex, -1)
        if (selectedIndex < 0) {
            selectedIndex = Math.max(lastDefaultPosition, 0)
        } else {
            lastDefaultPosition = -1
        }

        // selectOption indexes the list, so it runs only when options exist; the adapter still
        // gets the index and redraws either way.
        if (guardOptionAdapter.list.isNotEmpty()) {
            selectOption(selectedIndex)
        }
        guardOptionAdapter.updateSelectedIndex(selectedIndex)
        guardOptionAdapter.notifyDataSetChanged() // notify options
    }

    @SuppressLint("StringFormatMatches")
    private fun selectOption(index: Int) {
        if (currentPosition == index) {
            return
        }
        currentPosition = index
        fansPrivilegeAdapter.setGuardLevel(index + 1)
        selectedOptions = guardOptionAdapter.list[index]

        viewBinding.tvLoveLevelNeedToUpgrade.setText(selectedOptions!!.upgradeTips)
        viewBinding.tvFigureMyLoveLevel.setText(selectedOptions!!.guardianLevel.toString())
        viewBinding.homeProgress.setProgress(selectedOptions!!.upgradeProgress)
        if (selectedOptions!!.isLevelMax) {
            viewBinding.ivMax.visibility = View.VISIBLE;
        } else {
            viewBinding.ivMax.visibility = View.GONE;
        }
        // An opened tier shows the renew label with its expiry formatted as a date; an unopened
        // one shows the open label with the monthly price.
        if (selectedOptions!!.openStatus) {
            val expireTime = selectedOptions!!.expireTime
            viewBinding.btnOpenGuard.setText(R.string.at_once_xufei)
            viewBinding.btnOpenGuardDatePriceHint.setText(
                viewBinding.root.context.getString(
                    R.string.expire_time,
                    TimeUtils.formatTime(expireTime, TimeFormat.YYYY_MM_DD)
                )
            )
        } else {
            viewBinding.btnOpenGuard.setText(R.string.at_once_open)
            viewBinding.btnOpenGuardDatePriceHint.setText(
                viewBinding.root.context.getString(
                    R.string.guard_coin_monthly,
                    selectedOptions!!.monthGuardianEcoin
                )
            )
        }
        // These three read selectedOptions assigned above, so they must run after it.
        refreshPrivileges(index)
        updateUpgradeButtons(index)
        updatePrivilegeViews(index)
    }

    /**
     * The privilege switch shows only for an opened or advanced option. Otherwise it is made
     * invisible, keeping its layout space, and nothing else is updated.
     */
    private fun updatePrivilegeViews(index: Int) {
        if (selectedOptions == null) return
        if (selectedOptions!!.openStatus || selectedOptions!!.isAdvance) {
            viewBinding.groupGuardPrivilege.visibility = View.VISIBLE
        } else {
            viewBinding.groupGuardPrivilege.visibility = View.INVISIBLE
            return
        }
        when(index) {
            0-> viewBinding.tvGuardPrivilegeDefault.setText("默默守护系列")
            1-> viewBinding.tvGuardPrivilegeDefault.setText("一生守护系列")
            2-> viewBinding.tvGuardPrivilegeDefault.setText("珍爱守护系列")
        }
        // The upgrade button appears only for an advanced option; the default button is always
        // shown once the group is visible.
        if (selectedOptions!!.isAdvance) {
            viewBinding.tvUpgradeGuardPrivilege.visibility = View.VISIBLE
            when(index) {
                0-> viewBinding.tvUpgradeGuardPrivilege.setText("默默相随系列")
                1-> viewBinding.tvUpgradeGuardPrivilege.setText("一生一世系列")
                2-> viewBinding.tvUpgradeGuardPrivilege.setText("珍爱永恒系列")
            }
        } else {
            viewBinding.tvUpgradeGuardPrivilege.visibility = View.GONE
        }
        // usedType 1 selects the default button and 2 the upgrade one. usedType 0 selects a button
        // only at the fallback tier chosen in bindOptions, favouring upgrade when advanced, and
        // clears both elsewhere. Any other value leaves the selection untouched.
        when (selectedOptions!!.usedType) {
            1 -> {
                // defaultPrivilege
                viewBinding.tvGuardPrivilegeDefault.isSelected = true
                viewBinding.tvUpgradeGuardPrivilege.isSelected = false
            }
            2 -> {
                // advancePrivilege
                viewBinding.tvGuardPrivilegeDefault.isSelected = false
                viewBinding.tvUpgradeGuardPrivilege.isSelected = true
            }
            0 -> {
                if (lastDefaultPosition == index) {
                    if (selectedOptions!!.isAdvance) {
                        viewBinding.tvGuardPrivilegeDefault.isSelected = false
                        viewBinding.tvUpgradeGuardPrivilege.isSelected = true
                    } else {
                        viewBinding.tvGuardPrivilegeDefault.isSelected = true
                        viewBinding.tvUpgradeGuardPrivilege.isSelected = false
                    }
                } else {
                    viewBinding.tvGuardPrivilegeDefault.isSelected = false
                    viewBinding.tvUpgradeGuardPrivilege.isSelected = false
                }
            }
        }
    }

    /**
     * The container's selected state follows openStatus. An advanced option shows a renew label
     * with the advance expiry and stays enabled. Otherwise it shows the upgrade label with
     * advancePrice, and it is enabled only when canAdvance is set, else dimmed to half alpha and
     * disabled.
     */
    private fun updateUpgradeButtons(position: Int) {
        if (selectedOptions == null) return
        viewBinding.layoutUpdateGuardContainer.setSelected(selectedOptions!!.openStatus)
        if (selectedOptions!!.isAdvance) {
            val advanceExpireTime = selectedOptions!!.advanceExpireTime
            when(position) {
                0-> viewBinding.btnUpdateGrade.setText("续费默默相随")
                1-> viewBinding.btnUpdateGrade.setText("续费一生一世")
                2-> viewBinding.btnUpdateGrade.setText("续费珍爱永恒")
            }
            viewBinding.btnUpdateGuardDatePriceHint.setText(
                viewBinding.root.context.getString(
                    R.string.expire_time,
                    TimeUtils.formatTime(advanceExpireTime, TimeFormat.YYYY_MM_DD)
                )
            )
            viewBinding.layoutUpdateGuardContainer.alpha = 1f
            viewBinding.layoutUpdateGuardContainer.isEnabled = true
        } else {
            when(position) {
                0-> viewBinding.btnUpdateGrade.setText(R.string.update_grade_momo)
                1-> viewBinding.btnUpdateGrade.setText(R.string.update_grade_life)
                2-> viewBinding.btnUpdateGrade.setText(R.string.update_grade_love)
            }
            viewBinding.btnUpdateGuardDatePriceHint.setText(
                viewBinding.root.context.getString(
                    R.string.guard_coin_monthly,
                    selectedOptions!!.advancePrice
                )
            )
            if (selectedOptions!!.canAdvance) {
                viewBinding.layoutUpdateGuardContainer.alpha = 1f
                viewBinding.layoutUpdateGuardContainer.isEnabled = true
            } else {
                viewBinding.layoutUpdateGuardContainer.alpha = 0.5f
                viewBinding.layoutUpdateGuardContainer.isEnabled = false
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
