/*
 * Shows the contribution ranking of a PK session. The list comes from
 * PkRepository.getContributionList; the first three entries fill a podium header and the rest
 * appear as ranked rows below it. handleResponse splits each response, storing the top three in
 * userEntities and giving the adapter a list whose position 0 is a blank entry that stands for the
 * header. When the adapter binds position 0 it runs the top-3 callback, which reads userEntities,
 * so that list has to be filled before the adapter data changes. The fragment also listens on the
 * flow event bus for SgdEvent and shows or hides sanguangdanView for the anchor whose vid was
 * passed to newInstance.
 */
package com.lorvedor.module.livestudio.fragment.pk

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.obtavo.app_base.BaseApplication
import base.lib.ui.res.getResIdByName
import com.lorvedor.module.livestudio.DrawableIds
import com.lorvedor.module.livestudio.LiveStringRes
import com.lorvedor.module.livestudio.LiveStudioDrawables
import com.lorvedor.module.livestudio.adapter.base.BaseViewBindingAdapter
import com.lorvedor.module.livestudio.adapter.base.BaseViewBindingViewHolder
import com.lorvedor.module.livestudio.databinding.LayoutPkContributionFragmentBinding
import com.lorvedor.module.livestudio.databinding.LayoutPkContributionNormalItemBinding
import com.lorvedor.module.livestudio.databinding.LayoutPkContributionTop3Binding
import com.lorvedor.module.livestudio.databinding.LayoutPkContributionTop3ItemBinding
import com.lorvedor.module.livestudio.extension.setNobelIcon
import com.lorvedor.module.livestudio.extension.setVipIcon
import com.lorvedor.module.livestudio.fragment.base.BaseViewBindingFragment
import com.lorvedor.module.livestudio.manager.refresh.RefreshLayoutParams
import com.lorvedor.module.livestudio.manager.refresh.RefreshLayoutStatusManager
import com.lorvedor.sdk.network.response.BaseResponse
import com.lorvedor.sdk.viewlibrary.extension.changeVisibility
import com.lorvedor.sdk.viewlibrary.extension.load
import com.lorvedor.sdk.viewlibrary.extension.loadResource
import com.brivatix.commen.util.dp2px
import com.brivatix.common.util.RxTimerUtil
import com.brivatix.common.util.ToastUtil
import com.talteren.network.bean.PageBean
import com.talteren.network.bean.pk.PKContributionUserEntity
import com.talteren.network.bean.pk.SgdEvent
import com.talteren.network.repository.PkRepository
import com.obtavo.lib_flow_event_bus.EventBusCore
import com.obtavo.lib_flow_event_bus.FlowEventBusApplicationScopeViewModelProvider
import io.reactivex.rxkotlin.subscribeBy
import kotlinx.coroutines.Dispatchers
import kotlin.math.min

@SuppressLint("CheckResult")
class PKContributionFragment :
    BaseViewBindingFragment<LayoutPkContributionFragmentBinding>(LayoutPkContributionFragmentBinding::class.java) {

    /**
     * Holds at most the first three entries of the latest response that had a list. The header
     * callback reads slot i as the rank i + 1 contributor, and a missing slot is drawn as an empty
     * podium place.
     */
    private val userEntities = mutableListOf<PKContributionUserEntity>()
    /**
     * The adapter never binds the header itself. This callback runs each time position 0 is bound
     * and rebuilds all three podium slots from userEntities.
     */
    private val contributionAdapter = PKContributionAdapter().apply {
        setTop3Callback {
            for (index in 0..2) {
                // getItemViewBinding returns null only for indexes outside 0..2, so within this
                // loop every slot resolves to a binding.
                val itemBinding = getItemViewBinding(it, index) ?: continue
                val itemData = userEntities.getOrNull(index)
                // The rank badge is looked up by a resource name built from index + 1, so index 0
                // asks for ic_pk_contribution_rank_1 and index 2 for ic_pk_contribution_rank_3.
                itemBinding.ivContributionRankNumHint.setImageResource(
                    itemBinding.ivContributionRankNumHint.resources.getResIdByName(
                        itemBinding.ivContributionRankNumHint.context,
                        "ic_pk_contribution_rank_${index + 1}"
                    )
                )
                // First place is drawn larger and raised. Index 0 gets a 79dp avatar with no top
                // margin, while indexes 1 and 2 get 64dp avatars pushed down 50dp.
                itemBinding.ivHeadImage.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    height =
                        itemBinding.root.context.dp2px(if (index == 0) 79F else 64F)
                    width = height
                    topMargin =
                        if (index == 0) 0 else itemBinding.root.context.dp2px(50F)
                }
                // The name follows the same split: 25dp below the first-place avatar and 10dp
                // below the others, with a width of 130dp for first place and 98dp for the others.
                itemBinding.tvContributionName.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    topMargin =
                        itemBinding.root.context.dp2px(if (index == 0) 25F else 10F)
                    width =
                        itemBinding.root.context.dp2px(if (index == 0) 130F else 98F)
                }
                itemBinding.tvEmptyContributorHint.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    topMargin =
                        itemBinding.root.context.dp2px(if (index == 0) 25F else 10F)
                }
                // A slot with no contributor shows the placeholder avatar and the empty hint. For
                // example, if the response had only two entries, index 2 lands here. INVISIBLE
                // keeps the hidden container's space, so the podium layout does not shift.
                if (itemData == null) {
                    itemBinding.ivHeadImage.loadResource(DrawableIds.ic_pk_contribution_place_holder)
                    itemBinding.layoutUserContributionContainer.changeVisibility(View.INVISIBLE)
                    itemBinding.tvEmptyContributorHint.changeVisibility(View.VISIBLE)
                } else {
                    itemBinding.tvEmptyContributorHint.changeVisibility(View.INVISIBLE)
                    // 显示贡献容器
                    itemBinding.layoutUserContributionContainer.changeVisibility(View.VISIBLE)
                    // The placeholder is used while loading and also on error, so a bad logoUrl
                    // still leaves an avatar in place.
                    itemBinding.ivHeadImage.load(
                        url = itemData.logoUrl,
                        placeHolderResId = DrawableIds.ic_pk_contribution_place_holder,
                        errorResId = DrawableIds.ic_pk_contribution_place_holder
                    )
                    itemBinding.tvContributionName.text = itemData.nickname
                    itemBinding.tvContributeCoinNumber.text = "${itemData.score}金币"
                    itemBinding.ivUserRoleIcon1.setVipIcon(itemData.vipLevel)
                    itemBinding.ivUserRoleIcon2.setNobelIcon(
                        liveRoomOwnerUid = 5,
                        target = itemData.nobelLevel
                    )


                    val guardianType = itemData.guardianType
                    // The guardian icon and level are set in both branches. Without the else
                    // branch, a slot that showed a guardian on an earlier bind would keep its icon
                    // after a refresh.
                    if (guardianType in 1..3) {
                        // 为守护者类型时，才展示守护者等级icon
                        itemBinding.ivUserRoleIcon3.setImageResource(DrawableIds.ic_pk_contribution_guard_hint)
                        itemBinding.ivUserRoleIcon3.changeVisibility(View.VISIBLE)
                        itemBinding.shLevel.changeVisibility(View.VISIBLE)
                        itemBinding.shLevel.text = "${itemData.guardianLevel}"
                    } else {
                        // 非守护者时，将守护者等级icon清空
                        itemBinding.ivUserRoleIcon3.setImageDrawable(null)
                        itemBinding.ivUserRoleIcon3.changeVisibility(View.GONE)
                        itemBinding.shLevel.changeVisibility(View.GONE)
                    }

                    // 神秘人展示
                    if (itemData.listStealth) {
                        // Stealth entries are first bound like any other and then overwritten
                        // here. The mystery avatar and name replace the real ones and the role
                        // icons are hidden, so this block must stay after the normal binding.
                        itemBinding.ivHeadImage.loadResource(DrawableIds.ic_mystery_man)
                        itemBinding.tvContributionName.setText(LiveStringRes.mystery_man)
                        itemBinding.ivUserRoleIcon1.visibility = View.GONE
                        itemBinding.ivUserRoleIcon2.visibility = View.GONE
                        itemBinding.ivUserRoleIcon3.setImageDrawable(null)
                        itemBinding.ivUserRoleIcon3.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * Maps a podium index to its slot in the header layout: 0 to the first-place slot, 1 to the
     * second, 2 to the third, and anything else to null.
     */
    private fun getItemViewBinding(
        binding: LayoutPkContributionTop3Binding,
        position: Int
    ): LayoutPkContributionTop3ItemBinding? {
        return when (position) {
            0 -> {
                binding.layoutContributionItemTop1
            }

            1 -> {
                binding.layoutContributionItemTop2
            }

            2 -> {
                binding.layoutContributionItemTop3
            }

            else -> {
                null
            }
        }
    }

    /**
     * Turns one repository response into the page handed back through resultCallback and into the
     * data shown on screen.
     */
    private fun handleResponse(
        isPullRefresh: Boolean,
        response: BaseResponse<PageBean<PKContributionUserEntity>>,
        resultCallback: (PageBean<PKContributionUserEntity>) -> Unit
    ) {
        // 错误消息
        if (!response.isSuccess) {
            // A failed response shows its message and passes back an empty PageBean, leaving
            // userEntities, the adapter and the visibility of the views as they were.
            ToastUtil.showToast(BaseApplication.getInstance(), response.message)
            resultCallback.invoke(PageBean())
            return
        }
        val data = response.data
        val dataList = data?.list
        // A null page or list passes back an empty PageBean and returns, and userEntities and
        // the adapter keep their earlier contents.
        dataList ?: run {
            resultCallback.invoke(PageBean())
            return
        }
        // Emptiness is taken from the full response list, because showListData below always holds
        // at least the header placeholder.
        val isEmpty = dataList.isEmpty()
        userEntities.clear()
        // Worked example: with 5 entries, userEntities becomes entries 1 to 3 and showListData
        // becomes [placeholder, entry 4, entry 5]. With 2 entries, userEntities gets both entries
        // and showListData is just [placeholder].
        userEntities.addAll(dataList.subList(0, min(3, dataList.size)))
        // 前三名单独展示，列表首位留一个占位条目
        val showListData = if (dataList.size > 3) {
            dataList.subList(3, dataList.size).apply {
                add(0, PKContributionUserEntity())
            }
        } else mutableListOf(PKContributionUserEntity())
        val refreshingPageBean = PageBean<PKContributionUserEntity>().apply {
            list = ArrayList(showListData)
            // data must be non-null to reach this point, because dataList came from data?.list, so
            // these !! reads cannot throw. The paging fields are copied from the response, while
            // the list is the header-prefixed one.
            count = response.data!!.count
            next = response.data!!.next
            start = response.data!!.start
            total = response.data!!.total
        }
        // userEntities is already updated at this point, so any bind of position 0 after setData
        // reads the new top three.
        resultCallback.invoke(refreshingPageBean)
        // 设置数据源
        contributionAdapter.setData(showListData)
        // 处理占位符展示
        if (isEmpty) {
            // With no entries at all, the list and its background are hidden and only the no-data
            // hint remains. The other branch reverses all three views, so the screen recovers on
            // the next non-empty response.
            viewBinding.recyclerView.changeVisibility(View.INVISIBLE)
            viewBinding.viewBg.changeVisibility(View.INVISIBLE)
            viewBinding.tvNoMoreDataHint.changeVisibility(View.VISIBLE)
        } else {
            viewBinding.tvNoMoreDataHint.changeVisibility(View.GONE)
            viewBinding.viewBg.changeVisibility(View.VISIBLE)
            viewBinding.recyclerView.changeVisibility(View.VISIBLE)
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments fall back to empty strings rather than null, so the request and the
        // event filter below still get String values.
        val pkId = arguments?.getString(KEY_PK_ID) ?: ""
        val anchorName = arguments?.getString(KEY_ANCHOR_NAME) ?: ""
        val anchorVid = arguments?.getString(KEY_ANCHOR_VID) ?: ""
        // 处理刷新
        RefreshLayoutStatusManager(
            refreshLayoutParams = RefreshLayoutParams(viewBinding.smartRefreshLayout),
            executeCallback = object :
                RefreshLayoutStatusManager.ExecuteCallback<PKContributionUserEntity> {
                override fun onExecute(
                    isLoadMore: Boolean,
                    paramsMap: MutableMap<String, String>,
                    resultCallback: (PageBean<PKContributionUserEntity>) -> Unit
                ) {
                    // A stream error reports an empty PageBean. Every delivered response,
                    // including a failed one, goes through handleResponse.
                    RxTimerUtil.applySchedulers(PkRepository.getContributionList(anchorName, pkId))
                        .subscribeBy(
                            onError = { resultCallback.invoke(PageBean()) }
                        ) {
                            handleResponse(isLoadMore, it, resultCallback)
                        }
                }

            }
        )
        // 处理recyclerView
        viewBinding.recyclerView.run {
            // The adapter and layout manager are attached here, before the automatic refresh below
            // can deliver data.
            setHasFixedSize(true)
            adapter = contributionAdapter
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        }
        // 自动刷新
        viewBinding.smartRefreshLayout.autoRefresh(
            300,
            500,
            1F,
            false
        )
        // 监听圣光蛋
        FlowEventBusApplicationScopeViewModelProvider.getViewModel(EventBusCore::class.java)
            .observeEvent(
                this,
                SgdEvent::class.java.name,
                Lifecycle.State.DESTROYED,
                Dispatchers.Main.immediate,
                true
            ) { event: SgdEvent ->
                if (event.vid == anchorVid) {
                    // Only events whose vid matches this fragment's anchor are applied. have =
                    // true shows sanguangdanView and false hides it with GONE, and each branch
                    // writes only when the visibility actually changes.
                    if (event.have) {
                        if (viewBinding.sanguangdanView.visibility != View.VISIBLE) {
                            viewBinding.sanguangdanView.visibility = View.VISIBLE
                        }
                    } else {
                        if (viewBinding.sanguangdanView.visibility == View.VISIBLE) {
                            viewBinding.sanguangdanView.visibility = View.GONE
                        }
                    }
                }
            }
    }

    override fun onDestroyView() {

        super.onDestroyView()
    }

    /**
     * Position 0 is always the podium header (top3ViewType) and every other position is a normal
     * row (normalViewType). The list given to setData therefore needs a placeholder at index 0;
     * its content is never read.
     */
    inner class PKContributionAdapter :
        BaseViewBindingAdapter<PKContributionUserEntity, ViewBinding>(viewBindingClass = ViewBinding::class.java) {

        private var top3ViewType = 0
        /**
         * The header is filled only through this callback. While it is null, binding position 0
         * leaves the header views as inflated.
         */
        private var top3Callback: ((LayoutPkContributionTop3Binding) -> Unit)? = null
        private val firstItemSpan = 1
        private val normalViewType = 2
        private val topItemSpan = 1
        private val normalItemSpan = 1

        override fun getItemViewType(position: Int): Int {
            return if (position == 0) top3ViewType else normalViewType
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): BaseViewBindingViewHolder<ViewBinding> {
            return if (viewType == top3ViewType) {
                LayoutPkContributionTop3Binding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ).run {
                    BaseViewBindingViewHolder(this)
                }
            } else {
                LayoutPkContributionNormalItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ).run {
                    BaseViewBindingViewHolder(this)
                }
            }

        }

        @SuppressLint("SuspiciousIndentation")
        override fun onBindViewHolder(holder: BaseViewBindingViewHolder<ViewBinding>, position: Int) {
            val viewBinding = holder.viewBinding
            // The branch is chosen by binding class, and it lines up with position because
            // onCreateViewHolder inflates the top-3 layout only for top3ViewType.
            if (viewBinding is LayoutPkContributionTop3Binding) {
                top3Callback?.invoke(viewBinding)
            } else {
                val itemData = this.data[position]
                viewBinding as LayoutPkContributionNormalItemBinding
                // Position 1 is the first normal row (rank 4) and gets the rounded top. Other rows
                // are reset to white explicitly, because a recycled holder may still carry the
                // rounded background.
                if (position == 1) {
                    // 第一条普通条目使用顶部圆角背景
                    viewBinding.clRoot.setBackgroundResource(LiveStudioDrawables.shape_ffffff_top_radius_10dp)
                } else {
                    viewBinding.clRoot.setBackgroundColor(Color.WHITE)
                }
                // The rank is position + 3 because position 0 is the header and the rows start at
                // rank 4. For example, position 1 shows 4 and position 2 shows 5.
                viewBinding.tvContributionRank.text = "${position + 3}"
                viewBinding.ivHead.load(
                    itemData.logoUrl,
                    DrawableIds.ic_pk_contribution_place_holder,
                    DrawableIds.ic_pk_contribution_place_holder
                )
                viewBinding.tvContributionName.text = itemData.nickname
                viewBinding.tvContributeCoinNumber.text = "${itemData.score}金币"
                viewBinding.ivUserLabelIcon1.setVipIcon(itemData.vipLevel)
                viewBinding.ivUserLabelIcon2.setNobelIcon(
                    liveRoomOwnerUid = 5,
                    target = itemData.nobelLevel
                )


                val guardianType = itemData.guardianType
                // Both branches set the icon and level views, so a recycled row that showed a
                // guardian does not keep that icon for a non-guardian.
                if (guardianType in 1..3) {
                    viewBinding.ivUserLabelIcon3.setImageResource(DrawableIds.ic_pk_contribution_guard_hint)
                    viewBinding.ivUserLabelIcon3.changeVisibility(View.VISIBLE)
                    viewBinding.shLevel.changeVisibility(View.VISIBLE)
                    viewBinding.shLevel.text = "${itemData.guardianLevel}"
                } else {
                    viewBinding.ivUserLabelIcon3.setImageDrawable(null)
                    viewBinding.ivUserLabelIcon3.changeVisibility(View.GONE)
                    viewBinding.shLevel.changeVisibility(View.GONE)
                }

                // 神秘人展示
                if (itemData.listStealth) {
                    // As in the header, the stealth overrides run after the normal binding and
                    // replace the avatar, name and role icons.
                    viewBinding.ivHead.loadResource(DrawableIds.ic_mystery_man)
                    viewBinding.tvContributionName.setText(LiveStringRes.mystery_man)
                    viewBinding.ivUserLabelIcon1.visibility = View.GONE
                    viewBinding.ivUserLabelIcon2.visibility = View.GONE
                    viewBinding.ivUserLabelIcon3.setImageDrawable(null)
                    viewBinding.ivUserLabelIcon3.visibility = View.GONE
                }
            }
        }

        fun setTop3Callback(callback: (LayoutPkContributionTop3Binding) -> Unit) {
            this.top3Callback = callback
        }
    }

    companion object {
        const val KEY_PK_ID = "key_pk_id"
        const val KEY_ANCHOR_VID = "key_anchor_vid"
        const val KEY_ANCHOR_NAME = "key_anchor_name"

        /**
         * Packs the PK id, anchor name and anchor vid into arguments, which onViewCreated reads
         * back under the same keys.
         */
        fun newInstance(
            pkId: String,
            name: String,
            vid: String
        ): PKContributionFragment {
            return PKContributionFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_PK_ID, pkId)
                    putString(KEY_ANCHOR_NAME, name)
                    putString(KEY_ANCHOR_VID, vid)
                }
            }
        }

    }
}
