/*
 * Shows one user's image post at the top of a vertical list, followed by that user's other posts,
 * with follow, star, delete, gift and download actions. initData reads the product id from the
 * intent and requests its detail. onDetailLoaded stores cycleDetail and userName, then asks for
 * the first page of the list, and onListLoaded drops any page that arrives before cycleDetail is
 * set. selectedPosition records which row an action targets, so star, gift and canReadFull results
 * that arrive later are applied to that row. GiftResultCollector reads and writes
 * selectedPosition, giftPending and adapter directly, which is why they are internal.
 */
package com.dorvilio.cycle.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import common.base.ui.image.loader.ImageLoader2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.brivatix.commen.util.FastClick
import com.brivatix.common.util.FileLocalCacheManager
import com.brivatix.common.util.ToastUtil
import com.brivatix.ui.view.LoadingDialog
import com.talteren.bridge.activity.BaseActivity
import com.talteren.bridge.auto_service.AutoService
import com.talteren.bridge.utils.AppLocalConfig
import com.talteren.bridge.utils.permission.PermissionRequester
import com.talteren.network.bean.cycle.CycleBasePageEntity
import com.talteren.network.bean.cycle.CycleDetailEntity
import com.talteren.network.model.CycleModel
import com.dorvilio.cycle.adapter.CycleUserProductAdapter
import com.dorvilio.cycle.dialog.CycleConfirmDialog
import com.dorvilio.cycle.dialog.CycleDownloadDialog
import com.dorvilio.cycle.dialog.CycleGiftDialog
import com.dorvilio.cycle.dialog.CycleMenuDialog
import com.dorvilio.cycle.dialog.CycleSVIPDialog
import com.obtavo.app_base.lifecycle.LiveDataBusX
import com.obtavo.cycle.R
import com.obtavo.cycle.databinding.ActivityCycleImageBrowseBinding
import com.obtavo.cycle.databinding.LayoutEmptyCycleBinding
import com.obtavo.domainlayer_public_related.model.SendGiftRelatedViewModel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import kotlinx.coroutines.launch

/**
 * 图集浏览
 */
class CycleImageBrowseActivity : BaseActivity<CycleModel, ActivityCycleImageBrowseBinding>() {

    // 商品ID
    private var productId: Int = 0
    // 当前操作的转圈位置索引
    internal var selectedPosition: Int = 0
    // 赠送成功后是否解锁全部内容
    internal var giftPending: Boolean = false
    // 用户名
    private var userName: String = ""
    // 转圈详情
    private var cycleDetail: CycleDetailEntity? = null
    // 列表适配器
    internal var adapter: CycleUserProductAdapter? = null
    // 延迟初始化的加载对话框
    val loadingDialog by lazy { LoadingDialog(mContext) }
    // 延迟初始化的赠送流程ViewModel
    private val sendGiftViewModel: SendGiftRelatedViewModel by lazy {
        // Created on first access and scoped to this activity, so the gift flow collected in
        // observeData survives configuration changes with the activity.
        ViewModelProvider(this)[SendGiftRelatedViewModel::class.java]
    }
    // 伴生对象，提供启动页面的方法
    companion object {
        /**
         * Only productId goes into the intent, under the "productId" key that initData reads back.
         */
        fun start(
            activity: Activity,
            productId: Int,
            userId: String = ""
        ) {
            val intent = Intent(activity, CycleImageBrowseActivity::class.java)
                .putExtra("productId", productId)
            activity.startActivity(intent)
        }
    }

    override fun observeData() {
        // 观察转圈详情数据
        mViewModel.productDetailData.observe(this) {
            onDetailLoaded(it)
        }

        // 观察分页数据
        mViewModel.userProductListData.observe(this) {
            onListLoaded(it)
        }

        // 监听关注状态变化
        mViewModel.followData.observe(this) {
            onFollowChanged(it)
        }

        // 监听星标状态变化
        mViewModel.starData.observe(this) {
            onStarChanged(it)
        }

        // 监听删除成功
        mViewModel.deleteData.observe(this) {
            onProductDeleted(it)
        }

        // 观察赠送礼物的结果
        lifecycleScope.launch {
            // collect suspends inside lifecycleScope until that scope is cancelled, handing each
            // gift result to GiftResultCollector.
            sendGiftViewModel.sendGiftResult.collect(GiftResultCollector(this@CycleImageBrowseActivity))
        }

        // 观察可读全文状态变化
        LiveDataBusX.get().with("canReadFull", Boolean::class.java)
            .observe(this) {
                // A true value on the "canReadFull" bus key unlocks the row at selectedPosition;
                // false is ignored in onCanReadFullChanged.
                onCanReadFullChanged(it)
            }

    }

    // 初始化数据，从Intent获取商品ID
    override fun initData() {
        // A missing extra yields 0, which is still sent as the detail request.
        productId = intent.getIntExtra("productId", 0)
        mViewModel.loadProductDetail(productId)  // 获取商品详情
    }

    // 设置事件监听
    override fun initListener() {
        mBinding.ivBack.setOnClickListener {
            onBackClick(it)
        }

        mBinding.tvFollow.setOnClickListener {
            onFollowClick(it)
        }

        mBinding.ivAvatar.setOnClickListener { openUserCenter(it) }

        mBinding.refreshView.setOnRefreshListener { onRefreshStart(it) }

        mBinding.refreshView.setOnLoadMoreListener { onLoadMore(it) }

        mBinding.ivMore.setOnClickListener {
            showMenu(it)
        }

        // adapter stays null until initView assigns it, so these child-click registrations only
        // take effect if initView has already run.
        adapter?.addChildClickViewIds(
            R.id.tv_star,
            R.id.iv_avatar,
            R.id.tv_class,
            R.id.iv_download
        )

        adapter?.setOnItemChildClickListener { adapter, view, position ->
            onItemChildClick(adapter, view, position)
        }

    }

    // 初始化视图，设置RecyclerView适配器和布局
    override fun initView() {
        // The second argument is the row's gift handler. It sets giftPending so that a later
        // successful gift unlocks the row instead of just showing a toast.
        adapter = CycleUserProductAdapter(
            arrayListOf(),
            { data, position ->
                giftPending = true
                selectedPosition = position
                CycleGiftDialog.Builder()
                    .setPrice(data.getPrice())
                    .setOnSendListener( giftSentCallback(this, data))
                    .build()
                    .showDialog()
            }
        )
        mBinding.rvCycle.layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        mBinding.rvCycle.adapter = adapter
    }

    // 点击返回按钮结束当前Activity
    private fun onBackClick(view: View) {
        finish()
    }

    // 点击关注按钮切换关注状态
    private fun onFollowClick(view: View) {
        // Requires cycleDetail to be loaded. It sends the opposite of the cached followed flag,
        // and the button only changes when followData reports back.
        val currentState = cycleDetail?.getUserInfo()!!.getFollowed()
        mViewModel.followUser(
            cycleDetail?.getUserInfo()!!.getName(),
            !currentState  // 切换关注状态
        )
    }

    // 尝试跳转到用户中心页面
    private fun openUserCenter(view: View) {
        val service = AutoService.loadAppModuleService()
        if (service != null) {
            service.startUserCenterActivity(
                mContext,
                cycleDetail?.getUserInfo()!!.getName()
            )
        }
    }

    // 下拉刷新时的回调，重置数据并加载第一页
    private fun onRefreshStart(refreshLayout: RefreshLayout) {
        // Removes the empty-state footer that onListLoaded may have added, so it does not linger
        // after a refresh that returns rows.
        adapter?.removeAllFooterView()
        refreshFirstPage()
    }

    // 上拉加载更多数据的回调
    private fun onLoadMore(refreshLayout: RefreshLayout) {
        loadMore()
    }

    // 点击更多按钮显示菜单（删除等操作）
    private fun showMenu(view: View) {
        // The menu's action first asks for confirmation, and only the confirm callback triggers
        // deletion.
        CycleMenuDialog {
            CycleConfirmDialog(
                resources.getString(R.string.cycle_delete_tip),
                deleteConfirmedCallback(this)
            ).showDialog()
        }.showDialog()
    }

    // 点击Adapter子项触发的逻辑，根据不同的子项执行不同操作
    private fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // 防止快速连续点击
        if (FastClick.isFastClick()) {
            return
        }
        // 记录当前选择的转圈项
        selectedPosition = position

        // Index 0 of adapter.data is the detail post itself, inserted by onListLoaded.
        val items: CycleDetailEntity = this.adapter?.data!![position]
        when (view.id) {
            R.id.tv_star -> {
                // 切换星标状态
                mViewModel.starProduct(items.getId(), !items.getStar())
            }

            R.id.iv_avatar -> {
                val service = AutoService.loadAppModuleService()
                if (service != null) {
                    service.startUserCenterActivity(
                        mContext,
                        items.getUserInfo().getName()
                    )
                }
            }

            R.id.tv_class -> {
                // 点击标签跳转列表页面
                mActivityLauncher.launch(Intent(this, CycleHomeActivity::class.java).putExtra("cycleId", items.getTopicId()), tagClickListener(this, position))
            }

            R.id.iv_download -> {
                // Expects the download icon to sit in a ConstraintLayout that also holds this
                // row's view_pager, which is passed to the download callback.
                val parent = view.parent as ConstraintLayout
                val viewPager = parent.findViewById<ViewPager2>(R.id.view_pager)
                if (items.getCanReadFull()) {
                    // The SVIP check is reached only for rows that can already be read in full.
                    if (AppLocalConfig.getUserInfo()?.isSvip!!) {
                        // 如果用户是SVIP，展示下载对话框
                        CycleDownloadDialog(false, downloadDialogCallback(items, viewPager, this)).showDialog()
                    } else {
                        // 如果不是SVIP，提示购买SVIP
                        CycleSVIPDialog().showDialog()
                    }
                } else {
                    // 未解锁全部内容: 提示付费并弹出打赏
                    ToastUtil.show(EVBaseNetworkClient.getAppContext(), "请付费查看全部内容，解锁下载功能！")
                    // Locked rows open the gift dialog with the purchase callback rather than the
                    // download dialog.
                    CycleGiftDialog.Builder()
                        .setPrice(items.getPrice())
                        .setOnSendListener(giftPurchaseCallback(this, items))
                        .build()
                        .showDialog()
                }
            }

            else -> {}
        }
    }

    // 刷新第一页数据
    private fun refreshFirstPage() {
        // Scrolls to the top first so the replaced first page is shown from its start.
        mBinding.rvCycle.scrollToPosition(0)  // 滚动到最顶部
        // true requests the first page here, while loadMore passes false to get the next one. Both
        // list queries use userName, which is only set once the detail has loaded.
        mViewModel.loadUserProductList(  // 重新加载第一页图集数据
            true,
            userName,
            false
        )
    }

    // 加载下一页数据
    private fun loadMore() {
        mViewModel.loadUserProductList(  // 加载下一页图集数据
            false,
            userName,
            false
        )
    }

    private fun requestStoragePermission(images: List<String?>) {
        // On Android 13 (TIRAMISU) and later, no permissions are requested. Below that, external
        // storage read and write are requested, and the grant result goes to downloadImages.
        PermissionRequester(this)
            .permissions(*if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) emptyArray<String>()
                else arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE))
            .request { b: Boolean? -> downloadImages(images, b!!) }
    }

    private fun downloadImages(imageUrlList: List<String?>, b: Boolean) {
        if (b) {
            // Runs only when permission was granted. Null URLs are dropped, and every file is
            // saved in JPG format.
            FileLocalCacheManager.downloadFileList(mContext, imageUrlList.filterNotNull(), com.brivatix.common.util.FileLocalCacheManager.FileFormat.JPG, downloadCompleteCallback(this))
        }
    }

    // 启动下载检查权限下载
    internal fun startDownload(images: List<String>) {
        requestStoragePermission(images)
    }

    // 详情加载完成后刷新页面信息
    private fun onDetailLoaded(entity: CycleDetailEntity) {
        cycleDetail = entity
        userName = entity.getUserInfo().getName()
        // The first page is requested only after userName is set from the detail, because the list
        // query depends on it.
        refreshFirstPage()

        mBinding.tvName.text = entity.getUserInfo().getNickname()
        ImageLoader2.loadAvatar(mBinding.ivAvatar, entity.getUserInfo().getLogoUrl())

        // A null or empty location becomes "", so a 25-year-old male with no location shows
        // "男·25·".
        val location =
            if (cycleDetail!!.getUserInfo().getLocation().isNullOrEmpty())
                ""
            else
                cycleDetail!!.getUserInfo().getLocation()

        // Any gender value other than "male", including null, is shown as 女.
        if (entity.getUserInfo().getGender() == "male") {
            mBinding.tvInfo.text = "男·${entity.getUserInfo().getAge()}·${location}"
        } else {
            mBinding.tvInfo.text = "女·${entity.getUserInfo().getAge()}·${location}"
        }

        mBinding.ivCertify.visibility = if (entity.getUserInfo().getCycleCertification()) View.VISIBLE else View.GONE

        // On the viewer's own post, the follow button is hidden and the more menu (with delete) is
        // shown. On other users' posts the menu is hidden and follow shows only while not yet
        // followed.
        if (entity.getUserInfo().getName() == AppLocalConfig.getUserId()) {
            mBinding.tvFollow.visibility = View.GONE
            mBinding.ivMore.visibility = View.VISIBLE
        } else {
            mBinding.ivMore.visibility = View.GONE
            if (entity.getUserInfo().getFollowed()) {
                mBinding.tvFollow.visibility = View.GONE
            } else {
                mBinding.tvFollow.visibility = View.VISIBLE
            }
        }

        // Level 0 hides the badge. Otherwise the app module service draws it, and if that service
        // is absent the icon stays visible but is not drawn.
        if (entity.getUserInfo().getVipLevel() == 0) {
            mBinding.ivLevel.visibility = View.GONE
        } else {
            mBinding.ivLevel.visibility = View.VISIBLE
            val service = AutoService.loadAppModuleService()
            if (service != null) {
                service.setUserLevel(mBinding.ivLevel, 2, entity.getUserInfo().getVipLevel())
            }
        }

        if (entity.getUserInfo().getNobleLevel() == 0) {
            mBinding.ivNoble.visibility = View.GONE
        } else {
            mBinding.ivNoble.visibility = View.VISIBLE
            val service = AutoService.loadAppModuleService()
            if (service != null) {
                service.setUserLevel(mBinding.ivNoble, 5, entity.getUserInfo().getNobleLevel())
            }
        }
    }

    // 页面加载时或加载下一页数据时渲染列表
    private fun onListLoaded(entity: CycleBasePageEntity) {
        // Pages that arrive before the detail are dropped, since the detail must be inserted at
        // the top.
        if (cycleDetail == null) {
            return  // 详情尚未加载时不处理列表
        }
        // Example: with a detail id of 5, a page of [id 5, id 7 with productType 3, id 9] filters
        // to [id 9] and is shown as [detail, id 9].
        val filteredList = entity.getList().filter {
            val cycle = it as CycleDetailEntity
            // 过滤掉与 cycleDetail id 相同的图集
            val isNotCurrentCycle = cycle.getId() != cycleDetail?.getId()
            // 过滤掉 productType 为 3 的图集
            val isNotVideo = cycle.getProductType() != 3
            // 同时满足以上两个条件
            isNotCurrentCycle && isNotVideo
        }

        // isLoading false means this result answers a refresh or first-page request, and true
        // means it answers load-more.
        if (!mBinding.refreshView.isLoading) {
            // 来自第一页刷新，添加加载完成状态和空视图
            mBinding.refreshView.finishRefresh()
            mBinding.refreshView.setEnableLoadMore(true)
            // An empty first page still shows the detail post, followed by the empty-state footer.
            if (filteredList.isEmpty()) {
                adapter?.data?.clear()
                adapter?.addData(0, cycleDetail!!)  // 添加当前图集作为第一个
                // 如果是空数据，显示空布局
                val itemEmptyBinding = LayoutEmptyCycleBinding.inflate(layoutInflater)
                adapter?.run { addFooterView(itemEmptyBinding.root) }
            } else {
                adapter?.setList(filteredList) // 直接用过滤后的数据更新UI
                // 将当前图集作为第一个元素添加到列表
                adapter?.addData(0, cycleDetail!!)
            }
        } else {
            mBinding.refreshView.finishLoadMore()
            // Load-more pages are appended after the existing rows, with no check for duplicates.
            adapter?.addData(filteredList)  // 添加新加载的数据
        }

        adapter?.notifyDataSetChanged()  // 通知Adapter数据变更
        // A next value of -1 marks the last page and overrides the setEnableLoadMore(true) above.
        mBinding.refreshView.setEnableLoadMore(entity.getNext() != -1)  // 判断是否有更多数据
    }

    // 关注状态改变时更新UI
    private fun onFollowChanged(data: Boolean) {
        // Updates the cached detail so the next follow click toggles from the new state.
        cycleDetail?.getUserInfo()!!.setFollowed(data)
        mBinding.tvFollow.visibility = if (data) View.GONE else View.VISIBLE
        // Every row by this user is refreshed with payload 1 when followed or 2 when unfollowed,
        // so the adapter can rebind partially.
        adapter!!.data.forEachIndexed { index, _ ->
            if (userName == adapter!!.data[index].getUserInfo().getName()) {
                adapter?.notifyItemChanged(index, if (data) 1 else 2)
            }
        }
    }

    // 星标状态改变时更新UI
    private fun onStarChanged(data: Boolean) {
        // Depends on selectedPosition still pointing at the row whose star was toggled when the
        // request was made.
        adapter!!.data[selectedPosition].setStar(data)
        adapter?.notifyItemChanged(selectedPosition, if (data) 1 else 2)
    }

    // 删除成功后发送通知并关闭页面
    private fun onProductDeleted(data: Boolean) {
        // Other screens listening on "deleteProduct" are told before this page closes.
        LiveDataBusX.get().with("deleteProduct", Boolean::class.java)
            .setValue(true)  // 发送删除消息
        finish()  // 结束当前页面
    }

    // 处理可读全文的变化
    private fun onCanReadFullChanged(data: Boolean) {
        // 通过LiveDataBus接收广播
        if (data) {
            // 更新打赏数量
            adapter!!.data[selectedPosition].getStatistics().setGiftCount(
                adapter!!.data[selectedPosition].getStatistics().getGiftCount() + 1
            )
            // Raises the gift count by one and unlocks the row, then rebinds it fully without a
            // payload.
            adapter!!.data[selectedPosition].setCanReadFull(true)
            adapter?.notifyItemChanged(selectedPosition)
        }
    }

}
