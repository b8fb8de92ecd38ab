/*
 * Shows a paged feed of trend posts under a header view that links to recharge and shows server
 * tips. Each onResume re-checks publish permission, which sets isAuditing and shows or hides the
 * title-bar publish button. loadTrends pages through the feed with offset and cursor, replacing
 * the list when offset is 0 and appending otherwise. LiveDataBusX channels mark authors as
 * followed and remove posts by tid, keeping adapter positions in step with the header.
 */
package com.qz.video.activity_new.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.brivatix.common.util.ToastUtil
import com.brivatix.ui.layout_dsl.LayoutVisibility
import com.brivatix.ui.layout_dsl.dpToPx
import com.brivatix.ui.view.RemoveHeadDividerDecoration
import com.gartelor.tree.databinding.ActivitySuperTakeDetailBinding
import com.gartelor.tree.databinding.HeadRechargeSuperTakeDesBinding
import com.talteren.bridge.activity.BaseActivity
import com.talteren.bridge.adapter.CommonTrendsAdapter
import com.talteren.bridge.pay.RechargeLauncher
import com.talteren.network.bean.SuperTakePermessionBean
import com.talteren.network.bean.TrendsEntity
import com.talteren.network.model.SuperTakeModel
import com.talteren.network.bean.PageBean
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import com.qz.video.bean.eventbus.EventBusMessage
import com.rockingzoo.R
import com.obtavo.app_base.lifecycle.LiveDataBusX
import com.obtavo.datalayer_public_related.net.jetpack.BaseViewModel
import app.lotus.api.LotusApi

/**
 * 超级说说详情
 */
class SuperTalkDetailActivity : BaseActivity<BaseViewModel, ActivitySuperTakeDetailBinding>() {

    companion object {

    }

    /**
     * Changed only when the permission check grants publishing; the publish button reads it to
     * block a new post while one is under review.
     */
    private var isAuditing = false

    /**
     * Grows by 20 after each non-empty page, matching the page size, and is reset to 0 on
     * pull-to-refresh.
     */
    private var offset = 0
    /**
     * Set to the cursor of the last item of the latest page, so the next request continues after
     * it.
     */
    private var cursor = 0
    private val trendsAdapter by lazy { CommonTrendsAdapter(3, this) }

    /**
     * Inflated once; setupViews adds it as the adapter header, and checkPublishPermission writes
     * the tips text into it.
     */
    private val headDescBinding by lazy { HeadRechargeSuperTakeDesBinding.inflate(layoutInflater) }
    private val viewModel by lazy { ViewModelProvider(this).get(SuperTakeModel::class.java) }

    // 检查发布超级说说的权限
    private fun checkPublishPermission() {
        viewModel.fetchSuperPermission {
            // When publishing is not allowed, isAuditing keeps its previous value and the button
            // is hidden.
            if (it.getSupperTrends()) {
                isAuditing = it.isAuditing()
                viewBinding.titleBar.showRightButton("发超级说说", true)
            } else {
                viewBinding.titleBar.showRightButton("发超级说说", false)
            }
            // The permission bean is posted on the "super_permistion" channel for any other
            // observers.
            LiveDataBusX.getInstance().getChannel("super_permistion", SuperTakePermessionBean::class.java).postValue(it)
            // Tips replace the header text only when they are non-empty, so an empty response
            // keeps the earlier text.
            if (!TextUtils.isEmpty(it.infoTips)) {
                headDescBinding.tvDesc.text = it.infoTips
            }
        }
    }

    override fun observeEvents() {
        LiveDataBusX.getInstance().getChannel("followTrends", String::class.java).observe(this) {
            try {
                // Every post whose author name matches the posted name is marked as followed. The
                // adapter position is shifted by one when a header exists; for example, data index
                // 2 becomes position 3.
                trendsAdapter.data.forEachIndexed { index, trendsEntity ->
                    if (trendsEntity.userInfo!!.name == it) {
                        trendsEntity.userInfo!!.followed = true
                        if (trendsAdapter.hasHeaderLayout()) {
                            trendsAdapter.notifyItemChanged(index + 1)
                        } else {
                            trendsAdapter.notifyItemChanged(index)
                        }

                    }
                }
            } catch (e: Exception) {
            }
        }

        // 置顶被忽略的动态从当前列表移除
        LiveDataBusX.getInstance().getChannel("trendTopIgnore", Int::class.java).observe(this) { tid ->
            trendsAdapter.data.iterator().run {
                // If tid is null, the observer returns without changes. Each match is removed
                // through the iterator, and each removal triggers a full redraw.
                while (hasNext()) {
                    if (next().tid == tid ?: return@observe) {
                        remove()
                        trendsAdapter.notifyDataSetChanged()
                    }
                }
            }
        }
        // 当前页面空间删除
        LiveDataBusX.getInstance().getChannel("trendTopDelete", Int::class.java).observe(this) { tid ->
            EventBus.getDefault().post(EventBusMessage(50))
            trendsAdapter.data.iterator().run {
                while (hasNext()) {
                    if (next().tid == tid ?: return@observe) {
                        remove()
                        trendsAdapter.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    override fun loadInitialData() {
        // Load-more stays off until a response reports a positive count.
        viewBinding.smartRefreshLayout.setEnableLoadMore(false)
        loadTrends()
    }

    override fun initListeners() {
        headDescBinding.jumpTomoneypage.setOnClickListener {
            RechargeLauncher.launch(getActivityContext(), true)
        }
        viewBinding.titleBar.setBtnRightTitle { // 跳转到发布动态
            if (isAuditing) {
                ToastUtil.show(getActivityContext(), "你发布的超级说说正在审核中~")
                return@setBtnRightTitle
            }
            val moment = Intent(this, PublishSuperTakeActivity::class.java)
            startActivity(moment)
        }
        // Pull-to-refresh is turned off when the "FloowTrendsFragment" extra is present and
        // non-empty.
        if (TextUtils.isEmpty(intent.getStringExtra("FloowTrendsFragment") ?: "")){
            viewBinding.smartRefreshLayout.setEnableRefresh(true)
        }else{
            viewBinding.smartRefreshLayout.setEnableRefresh(false)
        }
        viewBinding.smartRefreshLayout.setOnRefreshListener {
            // Both values are reset so the next onSuccess takes the offset == 0 branch and
            // replaces the list instead of appending.
            offset = 0
            cursor = 0
            loadTrends()
        }
        viewBinding.smartRefreshLayout.setOnLoadMoreListener {

            loadTrends()
        }
        // This checks the adapter at the time listeners are set up; the placeholder is hidden
        // again only when a non-empty page arrives.
        if (trendsAdapter.data.size == 0) {
            viewBinding.emptyLayout.showEmpty(R.mipmap.icon_content_empty_placeholder)
        }
    }

    override fun setupViews() {
        // The header is added before the adapter is attached, so position 0 always belongs to
        // headDescBinding.
        trendsAdapter.addHeaderView(headDescBinding.root)
        viewBinding.titleBar.setTitleText("超级说说")
        viewBinding.recyclerView.setLayoutManager(LinearLayoutManager(this))
        viewBinding.recyclerView.setAdapter(trendsAdapter)
        viewBinding.recyclerView.addItemDecoration(
            RemoveHeadDividerDecoration(
                this,
                dpToPx(4),
                R.color.color_f9
            )
        )
    }

    // 获取动态列表
    private fun loadTrends() {
        // Requests 20 posts starting at offset, continuing from cursor.
        LotusApi.getTrendsPage(offset, 20, cursor).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object :
                ResponseObserver<PageBean<TrendsEntity>, Any>() {
                override fun onFail(failResponse: FailResponse<Any>?) {
                    viewBinding.smartRefreshLayout.finishRefresh()
                    viewBinding.smartRefreshLayout.finishLoadMore()
                }

                override fun onOtherError(throwable: Throwable) {
                    viewBinding.smartRefreshLayout.finishRefresh()
                    viewBinding.smartRefreshLayout.finishLoadMore()
                }

                override fun onSuccess(bean: PageBean<TrendsEntity>?) {
                    try {
                        if (bean != null) {
                            val room = bean.list
                            if (room != null && room.isNotEmpty()) {
                                viewBinding.emptyLayout.setVisibility(LayoutVisibility.gone())
                                if (offset == 0) {
                                    trendsAdapter.setList(room)
                                } else {
                                    trendsAdapter.addData(room)
                                }
                                // Example: after a first page of 20, cursor becomes that last
                                // item's cursor and offset becomes 20, so the next load appends.
                                cursor = room[room.size - 1].cursor
                                offset += 20
                            }
                            // A count of zero or less turns load-more off, and any positive count
                            // turns it back on.
                            if (bean.count <= 0) viewBinding.smartRefreshLayout.setEnableLoadMore(false)
                            else viewBinding.smartRefreshLayout.setEnableLoadMore(true)
                        }
                        // Refresh and load-more indicators are closed on every success path,
                        // including a null bean or an empty list.
                        viewBinding.smartRefreshLayout.finishRefresh()
                        viewBinding.smartRefreshLayout.finishLoadMore()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })
    }

    override fun onResume() {
        super.onResume()
        // Running the check on each resume updates isAuditing and the button after returning from
        // PublishSuperTakeActivity.
        checkPublishPermission()
    }
}
