/*
 * Shows a paged list of cooperation entries with pull-to-refresh and automatic load-more. Refresh
 * and load-more listeners call the view model's loadCooperations with a page index. Responses
 * return through cooperationFlow, and ChannelStateCollector passes successes to updateList.
 * updateList stores the next page index and either replaces or appends rows, depending on
 * isRefresh. The inner adapter binds each entry's cover, its title, an optional dial number taken
 * from the title, and up to two users.
 */
package com.qz.video.fragment

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import coil.Coil
import coil.request.ImageRequest

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvedor.module.livestudio.databinding.LayoutRefreshWithStatusHintLayoutBinding
import com.lorvedor.module.livestudio.listener.ClickListener
import com.lorvedor.sdk.network.response.BaseResponse
import com.lorvedor.sdk.viewlibrary.extension.Orientation
import com.lorvedor.sdk.viewlibrary.extension.loadImage
import com.lorvedor.sdk.viewlibrary.extension.roundCorners
import com.lorvedor.sdk.viewlibrary.extension.updateVisibility
import com.brivatix.ui.layout_dsl.dp
import com.talteren.bridge.activity.BaseFragment
import com.talteren.network.bean.UserEntity
import com.talteren.network.bean.home.CooperationEntity
import com.talteren.network.bean.home.CooperationEntityArray
import com.qz.video.activity_new.CooperationDetailListActivity
import com.qz.video.activity_new.LinearLayoutManagerWrap
import com.qz.video.livedata.viewmodel.home.discovery.TabChannelViewModel
import com.qz.video.livedata.viewmodel.home.discovery.request.PageRequest
import com.qz.video.utils.UserViewUtils
import com.qz.video.view.MyUserPhoto
import com.rockingzoo.R
import com.obtavo.app_base.adapter.MyBaseQuickAdapter
import com.scwang.smart.refresh.layout.api.RefreshLayout

import kotlinx.coroutines.launch

//  频道
class TabChannelFragment :
    BaseFragment<TabChannelViewModel, LayoutRefreshWithStatusHintLayoutBinding>() {

    /**
     * The adapter is an inner class, so it needs this fragment instance; lazy creates it the first
     * time initListener attaches it.
     */
    private val mAdapter by lazy { CooperationAdapter() }
    /**
     * Holds the page to request on the next load-more. A refresh resets it to 0, and updateList
     * overwrites it with the response's next value, or -1 when the response has no data.
     */
    private var nextPage = 0
    /**
     * Tells updateList whether to clear the list before adding rows. Each listener sets it just
     * before its request is sent.
     */
    private var isRefresh = true

    override fun createObserver() {
        super.createObserver()
        lifecycleScope.launch {
            // Every emission is routed through the collector to updateList for as long as this
            // coroutine runs.
            mViewModel.cooperationFlow.collect(ChannelStateCollector(this@TabChannelFragment))
        }
    }


    override fun initListener() {
        super.initListener()
        mBinding.recyclerView.run {
            adapter = mAdapter
            layoutManager =
                LinearLayoutManagerWrap(context, RecyclerView.VERTICAL, false)
            addItemDecoration(object : RecyclerView.ItemDecoration() {})
            mAdapter.setOnItemClickListener(::openCooperationDetail)
        }
        mBinding.smartRefreshLayout.run {
            setEnableRefresh(true)
            setEnableAutoLoadMore(true)
            setOnRefreshListener(::onRefreshRequested)
            setOnLoadMoreListener(::onLoadMoreRequested)
            // Triggers the refresh listener, so the first page is requested here rather than in
            // the empty initData.
            autoRefresh()
        }
    }

    override fun initData() {
    }

    private fun onRefreshRequested(it: RefreshLayout) {
        isRefresh = true
        nextPage = 0
        // Page 0 together with isRefresh = true makes the next response replace the whole list.
        mViewModel.loadCooperations(PageRequest(nextPage))
    }

    private fun onLoadMoreRequested(it: RefreshLayout) {
        isRefresh = false
        // Reuses nextPage unchanged, as stored by the most recent updateList.
        mViewModel.loadCooperations(PageRequest(nextPage))
    }

    private fun openCooperationDetail(
        ada: BaseQuickAdapter<*, *>,
        view: View,
        position: Int,
    ) {
        // Position indexes the same list that updateList fills.
        val data = mAdapter.data[position]
        with(view.context) {
            Intent(view.context, CooperationDetailListActivity::class.java).apply {
                putExtra("extra_key_coid", data.coid.toString())
                // The entity goes in whole through the putExtra overload, which requires it to be
                // Parcelable or Serializable.
                putExtra("extra_key_co_entity", data)
            }.let {
                startActivity(it)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    internal fun updateList(response: BaseResponse<CooperationEntityArray>) {
        val payload = response.data
        nextPage = payload?.next ?: -1
        val count = payload?.count ?: 0
        // Both indicators are stopped whichever request was pending. Load-more stays enabled only
        // while the response count is above 0, so a count of 0 disables it.
        mBinding.smartRefreshLayout.run {
            finishRefresh()
            finishLoadMore()
            setEnableLoadMore(count > 0)
        }
        // A refresh replaces the rows and a load-more appends them. For example, a refresh of 10
        // rows leaves 10, and a later load-more of 10 makes 20.
        if (isRefresh) {
            mAdapter.data.clear()
        }
        mAdapter.data.addAll(payload?.cooperations ?: emptyList())
        // 更新Ui
        when {
            // The check uses the combined list, so an empty load-more keeps the existing rows
            // visible.
            mAdapter.data.isEmpty() -> {
                mBinding.recyclerView.updateVisibility(View.GONE)
                mBinding.emptyView.updateVisibility(View.VISIBLE)
            }
            else -> {
                mBinding.recyclerView.updateVisibility(View.VISIBLE)
                mBinding.emptyView.updateVisibility(View.GONE)
            }
        }
        // A full notify is used because the data list was changed directly rather than through
        // adapter methods.
        mAdapter.notifyDataSetChanged()
    }

    inner class CooperationAdapter :
        MyBaseQuickAdapter<CooperationEntity, BaseViewHolder>(
            R.layout.item_cooperation,
            mutableListOf()
        ) {
        private fun onCallClick(context: Context, number: String) {
            // An empty number opens nothing. ACTION_DIAL only fills in the dialer, and the
            // new-task flag lets a non-activity context start it.
            if (number.isEmpty()) return
            val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$number"))
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }

        private fun onUserPhotoClick(user: UserEntity, view: View) {
            UserViewUtils.openUserCenter(view.context, user.name)
        }

        /**
         * Views are looked up with getViewOrNull, so a layout that lacks one of these ids just
         * skips that part of the binding.
         */
        override fun convert(helper: BaseViewHolder, item: CooperationEntity) {
            super.convert(helper, item)
            val photo1 = helper.getViewOrNull<MyUserPhoto>(R.id.my_user_photo)
            val photo2 = helper.getViewOrNull<MyUserPhoto>(R.id.my_user_photo_1)
            val nickname1 = helper.getViewOrNull<TextView>(R.id.user_name_tv)
            val nickname2 = helper.getViewOrNull<TextView>(R.id.user_name_tv_1)
            val titleArray = helper.getViewOrNull<TextView>(R.id.title_tv)
            val cover = helper.getViewOrNull<ImageView>(R.id.cooperation_thumb_iv)
            val callRl = helper.getViewOrNull<View>(R.id.call_phone_rl)
            val callTv = helper.getViewOrNull<TextView>(R.id.call_phone_tv)
            val shadowBg = helper.getViewOrNull<View>(R.id.shadow_bg)
            // coil更新图片
            cover?.run {
                // Placeholder and error share one image, so a missing or failed thumb shows the
                // default.
                roundCorners(8.dp(), Orientation.ALL)
                val url = item.thumb
                val loader = Coil.imageLoader(context)
                val request = ImageRequest.Builder(context)
                    .data(url)
                    .target(this)
                    .placeholder(R.mipmap.zj_head_n_img)
                    .error(R.mipmap.zj_head_n_img)
                    .build()
                loader.enqueue(request)
            }
            // 拆分为标题与拨打电话
            val title = item.title
            // Text before the first '#' becomes the title, and text after it, minus the final
            // character, becomes the number. maxOf keeps the end index from falling below the
            // start: "Ab#" gives split 2 and substring(3, 3), which is an empty number that
            // onCallClick ignores.
            when {
                title.contains("#") -> {
                    val split = title.indexOf("#")
                    val title2 = title.substring(0, split)
                    val number = title.substring(split + 1, maxOf(split + 1, title.length - 1))
                    titleArray?.text = title2
                    callRl?.isVisible = true
                    shadowBg?.isVisible = false
                    callTv?.text = "点击拨打:$number"
                    callTv?.setOnClickListener(ClickListener { onCallClick(it.context, number) })
                }
                else -> {
                    titleArray?.text = title
                    callRl?.isVisible = false
                    shadowBg?.isVisible = true
                    // Holders are recycled, so a listener left from an earlier row must be
                    // cleared.
                    callTv?.setOnClickListener(null)
                }
            }
            // All four user views are hidden first so a recycled row never shows an earlier
            // entry's users.
            photo1?.isVisible = false
            nickname1?.isVisible = false
            photo2?.isVisible = false
            nickname2?.isVisible = false
            // Null users leaves every user view hidden and ends the binding.
            val list = item.users ?: return
            list.forEachIndexed { index, user ->
                fun bindUser(user: UserEntity, photoView: MyUserPhoto?, nameView: TextView?) {
                    photoView?.run {
                        isVisible = true
                        loadImage(user.logourl, R.mipmap.zj_head_n_img, R.mipmap.zj_head_n_img)
                        // Only a vip value of exactly 1 marks the photo as VIP.
                        setIsVip(user.vip == 1)
                        setOnClickListener(ClickListener { onUserPhotoClick(user, it) })
                    }
                    nameView?.run {
                        isVisible = true
                        text = user.nickname
                    }
                }
                // Only indexes 0 and 1 have views, so users after the second are not shown.
                when (index) {
                    0 -> bindUser(user, photo1, nickname1)
                    1 -> bindUser(user, photo2, nickname2)
                }
            }
        }
    }
}
