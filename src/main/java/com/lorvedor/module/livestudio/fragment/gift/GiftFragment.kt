/*
 * Shows one tab of gifts as pages in a ViewPager2 with a page indicator, building on
 * BaseGiftFragment, which holds the per-page adapters reached through getAdapterMap. newInstance
 * packs the tab, theme, position, preselected gift and permissions into arguments, and onCreate
 * reads them back. onViewCreated registers event-bus observers and calls loadGifts. loadGifts
 * collects the tab's gifts, puts theme gifts first on tab 1 and removes duplicates. filterGifts
 * then keeps what the permissions allow, and selectGift picks the checked gift and starting page
 * before setGiftList receives the list.
 */
package com.lorvedor.module.livestudio.fragment.gift

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvedor.module.livestudio.LiveStudioIds
import com.lorvedor.module.livestudio.LiveStudioLayouts
import com.lorvedor.module.livestudio.databinding.FragmentGiftBinding
import com.lorvedor.module.livestudio.dialog.gift.NewGiftPermissions
import com.lorvedor.module.livestudio.manager.GiftUpdateEvent
import com.lorvedor.module.livestudio.view.GiftItemView
import com.lorvedor.module.livestudio.view.PageIndicateView
import com.brivatix.common.util.JsonUtil
import com.brivatix.common.util.LogUtil
import com.brivatix.resources.room.entities.DBResourcesGiftEntity
import com.talteren.network.AppResources
import com.symetec.scattered.living_theme.LivingThemeManager
import com.obtavo.datalayer_user_related.bean.UserFreeGiftProperty
import com.obtavo.datalayer_user_related.bean.UserLimitGiftProperty
import com.obtavo.datalayer_user_related.repository.GiftRelatedRepository
import com.obtavo.lib_flow_event_bus.EventBusCore
import com.obtavo.lib_flow_event_bus.FlowEventBusApplicationScopeViewModelProvider
import data.user.gift.count.GiftCountStore
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * scrollListener is called with this fragment's own position argument, not a page index, and only
 * when selectGift reports a non-null gift.
 */
class GiftFragment(val scrollListener: (Int) -> Unit): BaseGiftFragment<DBResourcesGiftEntity>() {
    private lateinit var mViewBinding: FragmentGiftBinding
    private var position = 0
    private var themeId = 0
    /**
     * Replaced in onCreate by the Serializable stored under "isShowNewGift", and read only by
     * filterGifts to decide which gift types stay visible.
     */
    private var permissions = NewGiftPermissions()//从外部传进来的
    /**
     * Unfiltered gifts for this tab, rebuilt by loadGifts; filterGifts reads it each time without
     * changing it.
     */
    private val gifts = ArrayList<DBResourcesGiftEntity>()
    /**
     * Holds the Rx lookup started by selectGift; it is cleared in onDestroyView so a lookup still
     * running cannot call setGiftList after the view is gone.
     */
    private val disposables = CompositeDisposable()
    override fun getViewPager(): ViewPager2 {
        return mViewBinding.viewPager2
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        position = this.arguments?.getInt("ARG_POSITION", 0)?: 0
        setTabId(this.arguments?.getInt("ARG_TAB_ID"))
        themeId = this.arguments?.getInt("ARG_THEME_ID", 0)?: 0
        permissions = (this.arguments?.getSerializable("isShowNewGift") as NewGiftPermissions)
        // When newInstance got a null selectGiftId the key is absent, so this falls back to -1,
        // which selectGift treats as no preselected gift.
        setSelectGiftId(this.arguments?.getInt("ARG_SELECT_GIFT_ID", -1) ?: -1)
        LogUtil.info("GiftFragment", """onCreate  position = ${position}   giftId = ${getTabId()}  selectGiftId = ${getSelectGiftId()}""")
    }
    override fun getPageIndicator(): PageIndicateView {
        return mViewBinding.pageIndicateView
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mViewBinding = FragmentGiftBinding.inflate(inflater)
        return mViewBinding.root
    }

    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are bound to viewLifecycleOwner, so they stop with the view and are registered
        // again if the view is recreated.
        FlowEventBusApplicationScopeViewModelProvider.getViewModel(EventBusCore::class.java).observeEvent(
            viewLifecycleOwner,
            UserFreeGiftProperty::class.java.name,
            Lifecycle.State.DESTROYED,
            Dispatchers.Main.immediate,
            false
        ){ pro: UserFreeGiftProperty ->
            LogUtil.debug("UserFreeGiftProperty", JsonUtil.toJson(pro))
            getAdapterMap().forEach { (index, adapter) ->
                //index是position
                adapter.data.forEach { bean ->
                    if (pro.map.containsKey(bean.id)){
                        // Only ids whose value in the free-gift map is exactly 0 are redrawn; ids
                        // that are missing or have any other value are left as they are.
                        val value = pro.map[bean.id]
                        if (value == 0){
                            adapter.notifyItemChanged(adapter.getItemPosition(bean))
                        }
                    }
                }

            }
        }

        //自动刷新限量礼物是否能使用
        FlowEventBusApplicationScopeViewModelProvider.getViewModel(EventBusCore::class.java).observeEvent(
            viewLifecycleOwner,
            UserLimitGiftProperty::class.java.name,
            Lifecycle.State.DESTROYED,
            Dispatchers.Main.immediate,
            false
        ){ pro: UserLimitGiftProperty ->
            getAdapterMap().forEach { (index, adapter) ->
                var i = 0
                // forEach gives no index, so i counts the adapter position by hand and must be
                // incremented for every item, not only for type 25 ones.
                adapter.data.forEach { bean ->
                    if (bean.type == 25) {
                        LogUtil.debug("UserLimitGiftProperty", JsonUtil.toJson(pro))
                        // A positive remaining count only redraws the item. A missing or zero
                        // count refreshes the listener and refilters, and filterGifts then drops
                        // that type 25 gift in every permission branch; this can run once for each
                        // exhausted item.
                        if (pro.map.containsKey(bean.id) && pro.map[bean.id]!! > 0) {
                            adapter.notifyItemChanged(i)
                        } else {
                            getGiftListener()?.refresh()

                            filterGifts()
                        }
                    }
                    i++
                }
            }
        }

        // Called after the count observers are registered, and again on every GiftUpdateEvent, so
        // the tab always shows the latest AppResources data.
        loadGifts()
        FlowEventBusApplicationScopeViewModelProvider.getViewModel(EventBusCore::class.java).observeEvent(
            viewLifecycleOwner,
            GiftUpdateEvent::class.java.name,
            Lifecycle.State.DESTROYED,
            Dispatchers.Main.immediate,
            false
        ){ _: GiftUpdateEvent ->
            loadGifts()
        }

    }
    private fun loadGifts() {
        // Runs on lifecycleScope, whose coroutines are cancelled when the fragment is destroyed,
        // and whose default dispatcher is the main thread.
        lifecycleScope.launch {
            gifts.clear()
            for (gift in AppResources.getGifts()) {
                if (getTabId()==gift.tabId){
                    gifts.add(gift)
                }
            }

            // Only tab 1 gets the current theme's gifts, matched by themeId against
            // LivingThemeManager's theme list.
            if (getTabId() == 1) {
                val giftsIds = kotlin.collections.ArrayList<Int>()

                // 添加礼物到前面
                LivingThemeManager.getThemeList().forEach {
                    if (it.id == themeId) {
                        giftsIds.addAll(it.goodIds)
                    }
                }

                if (giftsIds.size>0){
                    val theme_giftId = kotlin.collections.ArrayList<DBResourcesGiftEntity>()
                    giftsIds.forEach {
                        val bean = AppResources.getGiftById(it)
                        if (bean!= null){
                            theme_giftId.add(bean)
                        }
                    }
                    // Theme gifts are inserted at index 0 in goodIds order; ids that getGiftById
                    // cannot resolve are skipped.
                    gifts.addAll(0, theme_giftId)

                }
                // Theme gifts may also belong to tab 1, so duplicates are removed here; other tabs
                // skip this step.
                removeDuplicates()
            }
            filterGifts()
        }
    }
    private fun removeDuplicates() {
        // LinkedHashMap keeps the position where an id first appears but the last entity stored
        // for it. Example: [A(id 5), B(id 7), A'(id 5)] becomes [A'(5), B(7)], so a theme gift
        // keeps its front position but uses the tab's entity.
        val uniqueGifts = LinkedHashMap<Int, DBResourcesGiftEntity>()
        gifts.forEach { bean ->
            uniqueGifts[bean.id] = bean
        }
        gifts.clear()
        uniqueGifts.forEach { (_, gift) ->
            gifts.add(gift)
        }
    }
    private fun filterGifts() {
        val giftsBeanList: ArrayList<DBResourcesGiftEntity> = kotlin.collections.ArrayList<DBResourcesGiftEntity>()

        // Cloud and voice rooms keep only type 2. When isShowNewGift is set, types 22, 23 and 25
        // each need their own permission or a remaining count. Otherwise types 20 and 22–26 are
        // all hidden.
        gifts.forEach { bean ->
            if (permissions.mGiftPlace == GiftRelatedRepository.GiftPlace.CLOUD_ROOM
                || permissions.mGiftPlace == GiftRelatedRepository.GiftPlace.VOICE_ROOM
            ) {
                // 只返回正常礼物
                if (bean.type == 2) {
                    giftsBeanList.add(bean)
                }
            } else if (permissions.isShowNewGift) {
                if (bean.type == 22) {
                    if (permissions.isNewAnchor) {
                        giftsBeanList.add(bean)
                    }
                } else if (bean.type == 23) {
                    if (permissions.isTopUp) {
                        giftsBeanList.add(bean)
                    }
                } else if (bean.type == 25) {
                    //判断是否还有剩余数量
                    if (GiftCountStore.getLimitGiftProperty().map.containsKey(bean.id) &&
                        GiftCountStore.getLimitGiftProperty().map[bean.id]!! > 0) {
                        giftsBeanList.add(bean)
                    }
                } else {
                    giftsBeanList.add(bean)
                }
            } else {
                if (bean.type != 20 && bean.type != 22
                    && bean.type != 23
                    && bean.type != 24
                    && bean.type != 25
                    && bean.type != 26
                ) {
                    giftsBeanList.add(bean)
                }
            }
        }

        // setGiftList always runs, with or without a selected gift; selectedPosition is the page
        // index that selectGift derived.
        selectGift(giftsBeanList, getSelectGiftId(), { gift: DBResourcesGiftEntity?, selectedPosition: Int ->
            if (gift != null) {
                setSelectedGift(gift)
                scrollListener(position)
            }
            setGiftList(giftsBeanList, selectedPosition)
        })

    }
    // function: (clicked: DBResourcesGiftEntity?, position: Int)
    private fun selectGift(
        giftsBeanList: ArrayList<DBResourcesGiftEntity>,
        selectGiftId: Int?,
        function: (DBResourcesGiftEntity?, Int) -> Unit
    ) {
        // 传了id就使用，否则使用第一个礼物条
        if (-1 != selectGiftId) {
            // Ref holders let the io-thread doOnNext lambda pass its result to the main-thread
            // onNext lambda.
            val selectedGift: Ref.ObjectRef<DBResourcesGiftEntity?> = Ref.ObjectRef<DBResourcesGiftEntity?>()
            // 第几页
            val selectedPosition: Ref.IntRef = Ref.IntRef()
            disposables.add(Observable.just("")
                .subscribeOn(Schedulers.io())
                .doOnNext {
                    // If several entries share the id, the last match wins. If none matches, the
                    // callback gets null and page 0. Only the matched gift's check flag is set
                    // here.
                    for ((index, gift) in giftsBeanList.withIndex()) {
                        val id = gift.id
                        //找到要选中的位置
                        if (selectGiftId != null && id == selectGiftId) {
                            gift.check = true
                            selectedGift.element = gift
                            // Divides by 8, the number of gifts per page this code assumes.
                            // Example: index 19 gives page 19 / 8 = 2.
                            selectedPosition.element = index / 8
                        }
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy (
                    onError = {
                        it.printStackTrace()
                    },
                    onComplete = {},
                    onNext = {
                        function(selectedGift.element, selectedPosition.element)
                }))


        } else {
            // Without a preselected id, only the fragment at position 0 checks its first gift and
            // reports it. Other positions report null so that no gift is auto-selected.
            if (position == 0) {
                // With an empty list the forEach below does nothing, so this is the only callback;
                // a non-empty list gets exactly one callback, for index 0.
                if (giftsBeanList.isEmpty()) function(null, 0)
                giftsBeanList.forEachIndexed{ index, gift ->
                    if (0 == index) {
                        gift.check = true
                        function(gift, 0)
                    } else {
                        gift.check = false
                    }
                }
            } else {
                function(null, 0)
            }
        }
    }




    /**
     * Unchecks every item on every page and redraws each adapter in full.
     */
    override fun onClearSelected() {
        LogUtil.info("onClearSelected", "GiftFragment onClearSelected()")
        getAdapterMap().forEach { (index, adapter) ->
            //index是position
            adapter.data.forEach { bean ->
                bean.check = false
            }
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Outside tab 11, the gift is posted on the event bus once for every matching item on every
     * page. Every page is then re-checked so that only items with t's id stay selected.
     */
    override fun onSelected(t: DBResourcesGiftEntity) {
        LogUtil.info("onSelected", "GiftFragment onSelected(${t})")

        getAdapterMap().forEach { (index, adapter) ->
            //index是position
            if (getTabId() != 11) {
                for (i in 0 until adapter.data.size){
                    if (adapter.data[i].id == t.id){
                        FlowEventBusApplicationScopeViewModelProvider.getViewModel(EventBusCore::class.java).postEvent(
                            DBResourcesGiftEntity::class.java.name,
                            t,
                            0L
                        )
                    }

                }
            }

            adapter.data.forEach { bean ->
                bean.check = bean.id == t.id
            }
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * The base class calls this to create each page's adapter.
     */
    override fun createAdapter(): BaseQuickAdapter<DBResourcesGiftEntity, BaseViewHolder> {
        return GiftAdapter()
    }


    companion object {
        /**
         * giftId is stored as the tab id and theme_id defaults to 0. A null selectGiftId is left
         * out of the Bundle rather than stored.
         */
        @JvmStatic
        fun newInstance(mNewGiftPermissions: NewGiftPermissions = NewGiftPermissions(), position: Int, giftId: Int, theme_id: Int = 0, selectGiftId: Int?, scrollListener: (Int) -> Unit) =
            GiftFragment(scrollListener).apply {
                LogUtil.info("GiftFragment", """newInstance selectGiftId = $selectGiftId""")
                arguments = Bundle().apply {
                    putInt("ARG_POSITION", position)
                    putInt("ARG_TAB_ID", giftId)
                    putInt("ARG_THEME_ID", theme_id)
                    putSerializable("isShowNewGift", mNewGiftPermissions)
                    if (selectGiftId != null) {
                        putInt("ARG_SELECT_GIFT_ID", selectGiftId)
                    }
                }

        }
    }

    /**
     * getViewOrNull skips binding quietly when the item layout lacks gift_item_view, instead of
     * throwing.
     */
    inner class GiftAdapter : BaseQuickAdapter<DBResourcesGiftEntity, BaseViewHolder>(LiveStudioLayouts.live_studio_gift_item, null)  {
        override fun convert(holder: BaseViewHolder, item: DBResourcesGiftEntity){
            holder.getViewOrNull<GiftItemView>(LiveStudioIds.gift_item_view)?.bindGift(item)
        }
    }


}
