/*
 * Shows a two-column staggered grid of private chats fed by PrivateChatViewModel. When the first
 * page of chats comes back empty, it puts a header on top that holds a second, recommended list
 * (allAdapter). observeViewModel sends four LiveData streams into the two adapters and the refresh
 * layout, and bindListeners uses the header's presence to decide which list load-more extends.
 * Tapping an item turns it into a SoloEntity and opens LiveWaitingCallActivity, and the match
 * button asks SoloRepository for a match. While the fragment is visible and do-not-disturb is off,
 * a one-shot timer checks for a reverse call, first in AppCache and then through LotusApi.
 */
package com.qz.video.fragment.version_new

import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.lorvedor.module.livestudio.util.ActivityUtils
import com.lorvedor.sdk.network.observer.ApiCallback
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.BaseResponse
import com.lorvedor.sdk.network.response.FailResponse
import com.brivatix.ui.layout_dsl.LayoutVisibility
import com.gartelor.tree.databinding.CommonEmptyLayoutBinding
import com.gartelor.tree.databinding.FragmentNewPrivateChatBinding
import com.talteren.bridge.activity.BaseFragment
import com.talteren.bridge.utils.BuriedPointCache
import com.talteren.network.bean.AllPrivateChatBean
import com.talteren.network.bean.OneToOneEntity
import com.talteren.network.bean.PrivateChat
import com.talteren.network.bean.SoloEntity
import com.talteren.network.model.tagfollow.PrivateChatViewModel
import com.talteren.network.repository.solo.SoloRepository
import com.qz.video.activity.version_new.NewLiveWaitingCallActivity as LiveWaitingCallActivity
import com.qz.video.activity_new.PrivateChatCallComeInActivity
import com.qz.video.adapter_new.QzAllPrivateChatAdapter
import com.qz.video.adapter_new.QzPrivateChatAdapter
import com.qz.video.adapter_new.SpaceItemDecoration
import com.qz.video.app.YZBApplication
import com.qz.video.bean.eventbus.EventBusMessage
import com.qz.video.bean.solo2.SoloReverseCallEntity
import com.qz.video.dialog.SoloMatchFailedDialog
import com.qz.video.utils.BuildChannelFlags
import com.qz.video.utils.LogUtils2
import com.qz.video.utils.ToastUtils2
import com.rockingzoo.R
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import lib.video.base.cache.AppCache
import app.lotus.api.LotusApi
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.concurrent.TimeUnit

class TabFollowPrivateChatFragment :
  BaseFragment<PrivateChatViewModel, FragmentNewPrivateChatBinding>() {
  /**
   * Assigned only in initViews. Reading it earlier throws UninitializedPropertyAccessException.
   */
  private lateinit var layoutManager: StaggeredGridLayoutManager
  private lateinit var allLayoutManager: StaggeredGridLayoutManager

  /**
   * Filled only by the allPrivateChats and moreAllPrivateChats observers. It is shown through the
   * RecyclerView inside headEmptyBinding, not directly in the fragment layout.
   */
  private val allAdapter: QzAllPrivateChatAdapter by lazy { QzAllPrivateChatAdapter() }
  /**
   * Inflated once and reused. Each first-page result removes this root from the chat adapter's
   * header and may add the same root back.
   */
  private val headEmptyBinding: CommonEmptyLayoutBinding by lazy { CommonEmptyLayoutBinding.inflate(layoutInflater) }



  /**
   * Holds the pending one-shot timer so cancelTimer can dispose it. It is never reset to null, so
   * a disposed instance stays here until startTimer replaces it.
   */
  private var timerDisposable: Disposable? = null

  //是否是请勿打扰模式
  private var doNotDisturb = false

  /**
   * Built on first use with requireActivity(), so it must first be touched while the fragment is
   * attached. requestSoloMatch checks isAdded before reaching it.
   */
  private val soloMatchFailedDialog: SoloMatchFailedDialog by lazy { SoloMatchFailedDialog(requireActivity()) }

  /**
   * 前后时间间隔
   */
  private val intervalSeconds = 5
  /**
   * 将AllPrivateChatBean对象转换为SoloEntity对象。
   *
   * @param privatechat AllPrivateChatBean对象，包含私聊聊天的基本信息。
   * @return 返回转换后的SoloEntity对象。
   */
  fun allBeanToSoloEntity(privatechat: AllPrivateChatBean): SoloEntity {
    // 创建SoloEntity对象并填充基本信息
    val soloEntity = SoloEntity().apply {
      // Null strings become empty strings. Price, mlId and status are copied as they are. Unlike
      // privateChatToSoloEntity, acceptTicket is not set here.
      this.birthday = privatechat.birthday ?: ""
      this.gender = privatechat.gender ?: ""
      this.imageUrl = privatechat.imageUrl ?: ""
      this.location = privatechat.location ?: ""
      this.logoUrl = privatechat.logoUrl ?: ""
      this.name = privatechat.name ?: ""
      this.nickname = privatechat.nickname ?: ""
      this.price = privatechat.price
      this.mlId = privatechat.mlId
      this.status = privatechat.status
    }
    return soloEntity
  }

  /**
   * Same mapping as allBeanToSoloEntity, but reads the snake-case fields and also copies
   * acceptTicket.
   */
  fun privateChatToSoloEntity(privatechat: PrivateChat): SoloEntity {
    val soloEntity = SoloEntity()
    soloEntity.birthday = privatechat.birthday?:""
    soloEntity.gender = privatechat.gender?:""
    soloEntity.imageUrl = privatechat.image_url?:""
    soloEntity.location = privatechat.location?:""
    soloEntity.logoUrl = privatechat.logourl?:""
    soloEntity.name = privatechat.name?:""
    soloEntity.nickname = privatechat.nickname?:""
    soloEntity.price = privatechat.price
    soloEntity.acceptTicket = privatechat.acceptTicket

    // A non-zero solo_id wins over mlId. With solo_id 0 and mlId 12 the entity gets 12, and with
    // solo_id 7 it gets 7.
    if(0 != privatechat.solo_id){
      soloEntity.mlId = privatechat.solo_id
    }else{
      soloEntity.mlId = privatechat.mlId
    }
    soloEntity.status = privatechat.status
    return soloEntity
  }

  /**
   * Cancelling first keeps at most one timer pending. interval with a 5 s initial delay plus
   * take(1) emits once after intervalSeconds and then completes, so checkReverseCall runs a single
   * time on the main thread. Errors are ignored.
   */
  fun startTimer() {
    // 取消之前的定时器
    cancelTimer()
    timerDisposable = Observable.interval(intervalSeconds.toLong(), 1, TimeUnit.SECONDS)
      .take(1)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(
        {
          // 计时到点时检查反向来电
          checkReverseCall()
        },{
        }
      )
  }

  private fun cancelTimer() {
    if (timerDisposable != null && !timerDisposable!!.isDisposed) {
      timerDisposable!!.dispose()
    }
  }

  /**
   * Disposing here stops a pending timer from calling checkReverseCall after the fragment is
   * destroyed.
   */
  override fun onDestroy() {
    cancelTimer()
    super.onDestroy()
  }


  /**
   * Each callback path checks isAdded before touching the activity, because the response can
   * arrive after the fragment is detached.
   */
  fun requestSoloMatch() {
    SoloRepository.soloMatch().subscribe(object : ApiCallback<OneToOneEntity>() {
      override fun onFail(resp: BaseResponse<OneToOneEntity>?) {
        if (!isAdded) {
          return
        }
        ToastUtils2.showMessage(activity, resp?.message)

      }

      override fun onError(e: Throwable) {
        if (isAdded) {
          ToastUtils2.showMessageRes(activity, R.string.Network_error)
        }
      }

      override fun onSuccess(t: OneToOneEntity?) {
        try {
          if (!isAdded) {
            return
          }
          // A null result or an empty name counts as no match. Dismissing first means the dialog
          // is shown fresh even if it was already open.
          if (t == null || TextUtils.isEmpty(t.name)) {
            //没有匹配到对方时，弹窗提醒
              if (soloMatchFailedDialog.isShowing) {
                soloMatchFailedDialog.dismiss()
              }
              soloMatchFailedDialog.show()
            return
          }
          ToastUtils2.showMessageRes(activity, R.string.solo_match_success)
          val intent = Intent(activity, LiveWaitingCallActivity::class.java)
          // The "data" extra carries the SoloEntity, the same key the two click listeners use.
          intent.putExtra("data", t.soloEntity)
          activity?.startActivity(intent)
        } catch (e: Exception) {
          e.printStackTrace()
        }
      }
    })
  }

  /**
   * A cached entity keeps receiveCallTime, so the remaining countdown is countDown minus the
   * elapsed seconds. Example: countDown 30, received 12 s ago, gives 18 left and the page opens.
   * At 30 s or more elapsed it falls through to the network request.
   */
  fun checkReverseCall() {
    // 先检查本地缓存的反向来电
    val bean = AppCache.from(activity)
      .getObject("key_param_solo_reverse_call", SoloReverseCallEntity::class.java)
    if (bean != null && bean.mlInfo != null) {
      // Integer division truncates, so 12.9 s counts as 12.
      val ellipseTime = ((System.currentTimeMillis() - bean.receiveCallTime) / 1000).toInt()
      if (bean.countDown > ellipseTime) {
        // The reduced countdown goes only to the page. The cached object is not rewritten.
        bean.countDown -= ellipseTime
        showReverseCallPage(bean)
        return
      }
    }
    LotusApi.getReverseCall()
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(object : ResponseObserver<SoloReverseCallEntity?, Any?>() {

        override fun onSuccess(t: SoloReverseCallEntity?) {
          try {
            // A null entity, missing mlInfo or non-positive countdown is dropped without caching.
            if (t == null || t.mlInfo == null || t.countDown <= 0) {
              return
            }
            // Without a non-empty "key_mi_liao_control" string in AppCache, nothing is shown or
            // cached.
            if (TextUtils.isEmpty(
                AppCache.get()
                  .getString("key_mi_liao_control", ""))
            ) {
              return
            }
            showReverseCallPage(t)
            // The timestamp is stored with the cached entity so a later checkReverseCall can
            // compute elapsed time against it.
            t.receiveCallTime = System.currentTimeMillis()
            AppCache.from(
              activity).putObject("key_param_solo_reverse_call", t)
          } catch (e: Exception) {
            e.printStackTrace()
          }
        }

        // Server failures and other errors are ignored without any feedback.
        override fun onFail(response: FailResponse<Any?>?) {}
        override fun onOtherError(e: Throwable) {}
      })
  }

  private val adapter by lazy {
    QzPrivateChatAdapter()
  }

  /**
   * The whole observer setup is wrapped in a try block, so an exception during registration stops
   * the remaining observers from being registered.
   */
  override fun observeViewModel() {
    try {
      //第一页聊过：

     requireViewModel().privateChats().observe(this) {
        // After this step, the header is present exactly when the latest first page was an empty
        // list. Load-more routing and the match button rely on that.
        adapter.removeAllHeaderView()
        // Only a non-null, empty list counts as empty. A null retinfo or list goes to the else
        // branch.
        if (it.retinfo != null && it.retinfo.list != null && it.retinfo.list.size == 0) {
          headEmptyBinding.rvAllPrivatChat.visibility = LayoutVisibility.visible()
          adapter.addHeaderView(headEmptyBinding.root)
        } else {
          if (it.isLoadMore) {
            requireBinding().refreshView.setEnableLoadMore(true)
          } else {
            requireBinding().refreshView.setEnableLoadMore(false)
          }
          headEmptyBinding.rvAllPrivatChat.visibility = LayoutVisibility.gone()
        }
        // The first page replaces the adapter's data rather than appending to it.
        adapter.data.clear()
        adapter.addData(it.retinfo.list)
        requireBinding().refreshView.finishRefresh()
        /**
         * 该页是否配置按钮
         */
        if (adapter != null && !adapter!!.hasHeaderLayout()) {
          requireBinding().btnStartMatching.visibility = LayoutVisibility.gone()

        }
      }

      // Recommendations are applied only while the chat adapter holds no items. Otherwise the
      // result is ignored and this observer does not call finishRefresh.
      requireViewModel().allPrivateChats().observe(this) {
        // 没有聊天记录时，刷新推荐列表
        if (adapter.data.size == 0) {
          requireBinding().btnStartMatching.visibility = LayoutVisibility.visible()
          allAdapter.data.clear()
          allAdapter.addData(it.list)
          if (it.isLoadMore) {
            requireBinding().refreshView.setEnableLoadMore(true)
          } else {
            requireBinding().refreshView.setEnableLoadMore(false)
          }
          requireBinding().refreshView.finishRefresh()
        }
      }


       // Appends the next chat page. Whether load-more stays enabled follows the server's
       // isLoadMore flag.
       requireViewModel().morePrivateChats().observe(this) {
        adapter.addData(it.retinfo.list)
        if (it.isLoadMore) {
          requireBinding().refreshView.setEnableLoadMore(true)
        } else {
          requireBinding().refreshView.setEnableLoadMore(false)
        }
        requireBinding().refreshView.finishLoadMore()
      }

      // Appends the next recommendation page, with the same load-more handling as the chat list.
      requireViewModel().moreAllPrivateChats().observe(this) {
        allAdapter.addData(it.list)
        if (it.isLoadMore) {
          requireBinding().refreshView.setEnableLoadMore(true)
        } else {
          requireBinding().refreshView.setEnableLoadMore(false)
        }
        requireBinding().refreshView.finishLoadMore()
      }

    } catch (e: Exception) {
    }

  }

  /**
   * Initial load reuses the pull-to-refresh path.
   */
  override fun loadData() {
    requireViewModel().refresh()
  }

  override fun bindListeners() {

    requireBinding().apply {
      // 点击匹配按钮
      requireBinding().btnStartMatching.setOnClickListener {
        // Clicks are ignored while the host activity is invalid.
        if (ActivityUtils.isInvalid(activity)) {
          return@setOnClickListener
        }
        requestSoloMatch()
      }

      requireBinding().refreshView.setOnRefreshListener { requireViewModel().refresh() }
      // The header marks an empty chat list, so paging continues the recommendations. Otherwise it
      // continues the chats.
      requireBinding().refreshView.setOnLoadMoreListener {
        if(adapter.hasHeaderLayout()){
          requireViewModel().loadMoreAllPrivateChats()
        }else{
          requireViewModel().loadMorePrivateChats()
        }
      }
      adapter.setOnSoloClickListener(object : QzPrivateChatAdapter.OnSoloClickListener{
        override fun onSoloClick(privatechat: PrivateChat) {
          // Opens the waiting-call screen only when YZBApplication reports isForeground() false.
          // Otherwise it shows a toast.
          if (!YZBApplication.getInstance().isForeground()) {
            val entity: SoloEntity = privateChatToSoloEntity(privatechat)

            val intent = Intent(context, LiveWaitingCallActivity::class.java)
            intent.putExtra("data", entity)
            context?.startActivity(intent)
          } else {
            ToastUtils2.showMessageRes(context, R.string.is_waiting_cant_solo)
          }
        }
      })

      allAdapter.setOnSoloClickListener(object : QzAllPrivateChatAdapter.OnSoloClickListener{
        override fun onSoloClick(privatechat: AllPrivateChatBean) {

          if (!YZBApplication.getInstance().isForeground()) {
            //记录点击 solo按钮的数据
            BuriedPointCache.recordClickPoint(35)

            // Recommendation taps also record click point 35 before converting and opening the
            // waiting-call screen.
            val entity: SoloEntity = allBeanToSoloEntity(privatechat)
            val intent = Intent(context, LiveWaitingCallActivity::class.java)
            intent.putExtra("data", entity)
            context?.startActivity(intent)
          } else {
            ToastUtils2.showMessageRes(context, R.string.is_waiting_cant_solo)
          }

        }

      })


// 设置列表滚动事件监听器
      requireBinding().rvPrivateChat.addOnScrollListener(object : RecyclerView.OnScrollListener() {

        // Dragging hides flMatchGroup, and going idle reapplies updateMatchGroupVisibility.
        // Settling leaves the visibility unchanged.
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
          super.onScrollStateChanged(recyclerView, newState)

          if (!isAdded()) {
            return
          }
          when (newState) {
            RecyclerView.SCROLL_STATE_IDLE -> {
              // 停止滚动时恢复匹配入口的显示状态
              updateMatchGroupVisibility()
            }
            RecyclerView.SCROLL_STATE_DRAGGING -> {
              // 拖动时隐藏匹配入口
              requireBinding().flMatchGroup.visibility = View.GONE
            }
            RecyclerView.SCROLL_STATE_SETTLING -> {
            }
          }
        }
      })


    }
  }

  /**
   * Delivered on the main thread. A message with what 29 shows flMatchGroup and 28 hides it. The
   * result holds until the next idle scroll or initViews reapplies updateMatchGroupVisibility.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onEventMessage(message: EventBusMessage?) {
    if (!isAdded || message == null) {
      return
    }
    if (29 == message.getWhat()) {
      requireBinding().flMatchGroup.visibility = View.VISIBLE
    }

    if (28 == message.getWhat()) {
      requireBinding().flMatchGroup.visibility = View.GONE
    }
  }

  /**
   * Only hiding is forwarded to the adapter. Becoming visible again does nothing here.
   */
  override fun onHiddenChanged(hidden: Boolean) {
    super.onHiddenChanged(hidden)
    if (adapter == null) {
      return
    }
    if (hidden) {
      adapter!!.onHidden()
    }
  }

  override fun initViews() {
    // 创建两列的瀑布流布局
    layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
    requireBinding().apply {
      // 自定义RecyclerView的间隔样式
      rvPrivateChat.addItemDecoration(SpaceItemDecoration(2,7, true))
      rvPrivateChat.layoutManager = layoutManager
      // 设置Adapter
      rvPrivateChat.adapter = adapter
      rvPrivateChat.itemAnimator = DefaultItemAnimator()

      allLayoutManager= StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
      // The header's RecyclerView is configured once here. Later refreshes only toggle its
      // visibility and re-attach the header root.
      headEmptyBinding.apply {
        rvAllPrivatChat.addItemDecoration(SpaceItemDecoration(2,7, true))
        rvAllPrivatChat.layoutManager = allLayoutManager
        rvAllPrivatChat.adapter = allAdapter
        recordDesc.text = "推荐秘聊"
        tvOne.text = "您的朋友未开启秘聊"
        tvTwo.text = "认识下其他朋友吧"
        rvAllPrivatChat.itemAnimator = DefaultItemAnimator()
      }

      // Sets the initial match-entry visibility before any scroll or EventBus message changes it.
      updateMatchGroupVisibility()
    }
  }

  /**
   * flMatchGroup is hidden when isForeground() is true or BuildChannelFlags reports a special
   * channel, and shown otherwise.
   */
  private fun updateMatchGroupVisibility() {
    if (YZBApplication.getInstance()
        .isForeground() || BuildChannelFlags.isSpecialChannel()
    ) {
      requireBinding().flMatchGroup.visibility = View.GONE
    } else {
      requireBinding().flMatchGroup.visibility = View.VISIBLE
    }
  }



  private fun showReverseCallPage(data: SoloReverseCallEntity) {
    PrivateChatCallComeInActivity.start(activity, data)
  }

  /**
   * Re-reads do_not_disturb_mode_switch on every call, where 1 means on. The timer starts only
   * when the fragment is added, visible and not in do-not-disturb. Any other combination cancels
   * it, and each visible call restarts the five-second wait.
   */
  override fun setUserVisibleHint(isVisibleToUser: Boolean) {
    super.setUserVisibleHint(isVisibleToUser)
    doNotDisturb = AppCache.from(YZBApplication.getInstance())
        .getInt("do_not_disturb_mode_switch", 0) == 1
    LogUtils2.e(
      PrivateChatFragment::class.java, "setUserVisibleHint : $isVisibleToUser")
    if (isAdded && isVisibleToUser && !doNotDisturb) {
      startTimer()
    } else {
      cancelTimer()
    }
  }
}
