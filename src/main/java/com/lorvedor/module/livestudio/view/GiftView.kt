/*
 * Shows a tabbed pager of gift and package pages with a row of recipient heads above it, and
 * passes tab, gift and recipient choices out through listeners. setup builds tabIds and tabTitles
 * from AppResources' gift menu, filtered by showAllTabs, isAnchor, orientation, permissions and
 * performanceListener, then installs a GiftPagerAdapter. Its getItem creates each page lazily and
 * adds it to the shared fragments list, which the refresh, update and clear methods walk. Each
 * page's selection events pass through a wrapper that clears the selection on every recorded page
 * before forwarding to giftListener. performanceListener is read during setup, so it must be set
 * before setup is called.
 */
package com.lorvedor.module.livestudio.view

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.bean.CloudAndVoiceGiftBean
import com.lorvedor.module.livestudio.databinding.ViewGiftBinding
import com.lorvedor.module.livestudio.dialog.gift.NewGiftPermissions
import com.lorvedor.module.livestudio.dialog.gift.ToUsers
import com.lorvedor.module.livestudio.fragment.gift.BaseGiftFragment
import com.lorvedor.module.livestudio.fragment.gift.GiftEmptyListener
import com.lorvedor.module.livestudio.fragment.gift.GiftFragment
import com.lorvedor.module.livestudio.fragment.gift.PackageFragment
import com.brivatix.common.util.LogUtil
import com.brivatix.resources.room.entities.DBResourcesGiftEntity
import com.talteren.network.AppResources
import com.talteren.network.bean.PackageGift
import com.google.android.material.tabs.TabLayout
import common.base.ui.image.loader.ImageLoader2
import de.hdodenhof.circleimageview.CircleImageView

class GiftView(context: Context, attrs: AttributeSet?): ConstraintLayout(context, attrs),ViewPager.OnPageChangeListener {
    private val binding = ViewGiftBinding.inflate(LayoutInflater.from(context),this,true)
    private var pagerAdapter : GiftPagerAdapter? = null
    private var menuListener : GiftMenuListener? = null
    private var giftListener : GiftEmptyListener? = null
    private var clickAction:(()->Unit)?=null
    private var isAnchor = false

    init {
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        binding.tvText.setOnClickListener {
            clickAction?.invoke()
        }
    }

    fun setup(
        fm: FragmentManager,
        isAnchor: Boolean,
        showAllTabs: Boolean,
        mNewGiftPermissions: NewGiftPermissions,
        fansGroupId: String?,
        selectGiftId: Int?,
        giftType: Int
    ) {
        this.isAnchor = isAnchor
        // The three lists are rebuilt from scratch, so calling setup again replaces the tabs
        // instead of appending to them.
        tabIds.clear()
        tabTitles.clear()
        fragments.clear()
        this.showAllTabs = showAllTabs
        this.permissions = mNewGiftPermissions
        this.giftType = giftType
        if (showAllTabs) {
            AppResources.instance.getGiftMenu().forEach { (t, u) ->
                LogUtil.log("initView444433","tabId = $t  tabTitle = $u")
                // In show-all mode ids 5, 8, 4, 12 and 13 are dropped, and no package tab is
                // appended afterwards, because that happens only in the else branch.
                if (t==5||t==8||t==4||t == 12||t == 13) {
                    return@forEach
                }
                tabIds.add(t)
                tabTitles.add(u)
            }
        } else {
            // An anchor skips the menu loop entirely and ends up with only the package tab
            // appended below.
            if (!isAnchor) {
                AppResources.instance.getGiftMenu().forEach { (t, u) ->
                    LogUtil.log(
                        "initView444433",
                        "tabId = $t  tabTitle = $u  isShowTaoZhuang=${mNewGiftPermissions.isShowTaoZhuang}"
                    )
                    if (t == 5) {
                        return@forEach
                    }
                    // Tab 12 appears only when the listener returns true; a null listener gives
                    // null != true, so the tab is skipped. When it is shown, it returns early and
                    // bypasses the orientation checks below.
                    if (t == 12 && performanceListener?.isPerformanceEnabled() != true) {
                        return@forEach
                    } else if (t == 12) {
                        tabIds.add(t)
                        tabTitles.add(u)
                        return@forEach
                    }
                    // Outside portrait, tab 8 is also hidden.
                    if (Configuration.ORIENTATION_PORTRAIT != resources.configuration.orientation) {
                        if ((8==t) ||
                            !mNewGiftPermissions.isShowTaoZhuang && t==13) {
                            return@forEach
                        }
                    } else {
                        // In portrait only tab 13 can be hidden, and only when isShowTaoZhuang is
                        // false.
                        if (!mNewGiftPermissions.isShowTaoZhuang && t == 13) {
                            return@forEach
                        }
                    }
                    tabIds.add(t)
                    tabTitles.add(u)
                }
            }
            // The package tab, id 5, always comes last, and its title depends on isAnchor.
            tabIds.add(5)
            tabTitles.add(if (isAnchor) "仓库" else "背包")
        }
        if (isAnchor) {
            binding.tabLayout.tabMode = TabLayout.MODE_AUTO
        } else {
            binding.tabLayout.tabMode = TabLayout.MODE_SCROLLABLE
        }
        pagerAdapter = GiftPagerAdapter(fm,isAnchor,fansGroupId,selectGiftId)
        // A limit equal to the tab count lets ViewPager create every page around the current one,
        // so fragments can end up holding a page for each tab.
        binding.viewPager.offscreenPageLimit = tabIds.size
        binding.viewPager.adapter = pagerAdapter
        // An empty list is skipped because onPageSelected indexes tabIds. The direct call makes
        // sure menuListener hears about the first tab, since selecting the item already current
        // may not fire the page listener.
        if (tabIds.isNotEmpty()) {
            binding.viewPager.setCurrentItem(0)
            this.onPageSelected(0)
        }
    }

    fun refreshPackageFragments(){
        fragments.forEach {
            (it as? PackageFragment)?.refreshPackage()
        }
    }

    /** The names the gift dialog calls: reload the package, lower an item's count, clear the selection. */
    fun refreshPackage() = refreshPackageFragments()

    /**
     * Searches every adapter map's data in each PackageFragment for the first tool_id match and
     * writes number - used. For example, number 10 and used 3 gives updateGift(toolId, 7). The
     * result is not clamped at zero.
     */
    fun reducePackageCount(toolId: Int, used: Int) {
        fragments.forEach { f -> (f as? PackageFragment)?.getAdapterMap()?.values?.flatMap { it.data }
            ?.firstOrNull { it.tool_id == toolId }?.let { f.updateGift(toolId, it.number - used) } }
    }

    /**
     * Does nothing before setup, because pagerAdapter is still null.
     */
    fun resetSelection() = refreshGiftFragments()

    fun updatePackageFragments(giftId:Int,num:Int){
        fragments.forEach {
            (it as? PackageFragment)?.updateGift(giftId,num)
        }
    }

    fun setToUsers(users: ToUsers?){
        if (users != null ){
            binding.toLayout.visibility =View.VISIBLE
            binding.recyclerView.layoutManager = LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false)
            binding.recyclerView.adapter =mUserHeadAdapter
            val mDatas:MutableList<CloudAndVoiceGiftBean> = ArrayList()
            // toName sets the row count. toHead, seatindex, giftBizIds and everyOnePoint are read
            // at the same index, so each must be at least as long. A null everyOnePoint gives a
            // null field.
            for ((i, isShowName ) in users.toName.withIndex()) {
                val cloudAndVoiceGiftBean = CloudAndVoiceGiftBean(
                    users.toHead[i], users.seatindex[i],
                    true, isShowName, users.giftBizIds[i], users.everyOnePoint?.get(i)
                )
                mDatas.add(cloudAndVoiceGiftBean)
            }
            mUserHeadAdapter.data?.clear()
            mUserHeadAdapter.data?.addAll(mDatas);
            // The adapter holds the same bean objects as mDatas, so toggling mDatas[position]
            // changes the row that was tapped. For example, with three selected users, tapping the
            // second reports only the first and the third.
            mUserHeadAdapter.setOnItemClickListener { adapter,view,position ->
                val cloudAndVoiceGiftBean =
                    adapter.getItem(position) as CloudAndVoiceGiftBean
                val list: MutableList<CloudAndVoiceGiftBean> =
                    ArrayList()
                mDatas[position].isClick =
                    !cloudAndVoiceGiftBean.isClick
                for (bean in mDatas) {
                    if (bean.isClick) {
                        list.add(bean)
                    }
                }
                menuListener?.onSelectedUsersChanged(list)
                mUserHeadAdapter.notifyItemChanged(position)
            }
            // Marks every user and reports mDatas itself as the selection, not a copy.
            binding.btnAllChoose.setOnClickListener {
                for (giftBean in mDatas) {
                    giftBean.isClick = true
                }
                menuListener?.onSelectedUsersChanged(mDatas)
                mUserHeadAdapter.notifyDataSetChanged()
            }
            // The whole list is reported as the starting selection, whatever each bean's isClick
            // is.
            menuListener?.onSelectedUsersChanged(mDatas)
        }else{
            binding.toLayout.visibility =View.GONE
        }
    }
    fun setSingleSendTarget(headUrl:String?,nickname:String?){
        // A null or empty nickname hides the single-target row. A null headUrl leaves whatever
        // image toHead already shows.
        if (nickname.isNullOrEmpty()) {
            binding.llSingleSendGift.visibility = View.GONE
        } else {
            binding.llSingleSendGift.visibility = View.VISIBLE
            headUrl?.let {
                ImageLoader2.load(binding.toHead, headUrl)
            }
            binding.toNickname.text = nickname ?: ""
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The page listener is registered only while the view is attached, so page changes made
        // while it is detached are not reported to menuListener.
        binding.viewPager.addOnPageChangeListener(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        binding.viewPager.removeOnPageChangeListener(this)
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
        val tabId = tabIds[position]
        // The second flag is true only for tab 8 and the third only for tab 5.
        menuListener?.onMenuSelected(tabId, tabId == 8,tabId==5)
    }

    fun setOnGiftMenuSelectedListener(listener: GiftMenuListener){
        this.menuListener = listener
    }

    fun setOnGiftSelectedListener(listener: GiftEmptyListener){
        this.giftListener = listener
        // Applies the listener only to pages already created. Pages made later get it in getItem.
        fragments.forEach {
            (it as? BaseGiftFragment<*>)?.setGiftListener(listener)
        }
    }
    fun refreshGiftFragments(){
        pagerAdapter?.clearSelectedInFragments()
    }
    /**
     * 决定 tabId 为 12 的页签是否展示
     */
    private var performanceListener : GiftPerformanceListener? = null
    fun setPerformanceListener(listener: GiftPerformanceListener) {
        this.performanceListener = listener
    }
    //region UserHeadAdapter
    private val mUserHeadAdapter by lazy {
        UserHeadAdapter()
    }

    inner class UserHeadAdapter :BaseQuickAdapter<CloudAndVoiceGiftBean,BaseViewHolder>(R.layout.adapter_gift_user_head){
        override fun convert(holder: BaseViewHolder, bean: CloudAndVoiceGiftBean) {
            with(holder){
                val ivHead = getView<CircleImageView>(R.id.iv_user_head)
                val tvNum = getView<TextView>(R.id.tv_seat_num)
                val headCircle = getView<TextView>(R.id.head_cicle)
                // Seat index 0 gets a fixed label instead of a number.
                if (bean.seatIndex == 0) {
                    tvNum.text = "主持"
                }else{
                    tvNum.text = "${bean.seatIndex}"
                }
                ImageLoader2.load(ivHead,bean.headUrl)
                // The enabled state of the number and the circle follows isClick, so they show the
                // selected look for chosen users.
                tvNum.isEnabled = bean.isClick
                headCircle.isEnabled = bean.isClick
            }
        }
    }
    //endregion

    //region GiftPagerAdapter
    private val tabIds = arrayListOf<Int>()
    private val tabTitles = arrayListOf<String>()
    private val fragments = arrayListOf<Fragment>()
    private var showAllTabs = true // 是否展示所有礼物TAB
    private var permissions = NewGiftPermissions() // 权限控制

    // 礼物类型
    private var giftType: Int = 0

    /**
     * Given to each page so it can smoothly scroll the pager to another position.
     */
    private var scrollListener = { position: Int ->
        binding.viewPager.setCurrentItem(position, true)
    }

    inner class GiftPagerAdapter(fm:FragmentManager,private val isAnchor:Boolean,private val fansGroupId:String?,private val selectGiftId:Int?)
        :FragmentStatePagerAdapter(fm){
        override fun getCount(): Int = tabIds.size

        override fun getItem(position: Int): Fragment {
            var fragment : BaseGiftFragment<*>
            val tabId = tabIds[position]
            // Tab 5 builds a PackageFragment and every other id builds a GiftFragment. Each
            // created page is recorded in fragments for the broadcast methods.
            fragment = if (tabId == 5) {
                PackageFragment.factory(position, tabId, isAnchor, fansGroupId,selectGiftId, scrollListener)
            }else{
                GiftFragment.newInstance(permissions,position, tabId, giftType, selectGiftId, scrollListener)
            }
            giftListener?.let {
                fragment.setGiftListener(it)
            }
            // This wrapper is set last. Every selection first clears the selected state on all
            // recorded pages, then forwards to giftListener.
            fragment.setGiftListener(object :GiftEmptyListener{
                override fun onEmpty() {
                    giftListener?.onEmpty()
                }

                override fun onGiftSelected(giftsBean: DBResourcesGiftEntity) {
                    clearSelectedInFragments()
                    giftListener?.onGiftSelected(giftsBean)
                }

                override fun onGiftItemSelected(giftsBean: DBResourcesGiftEntity) {
                    clearSelectedInFragments()
                    // Item selections on tab 8 go to onGraffitiGiftSelected instead of
                    // onGiftItemSelected.
                    if (tabId == 8) giftListener?.onGraffitiGiftSelected(giftsBean) else giftListener?.onGiftItemSelected(giftsBean)
                }

                override fun onPackageGiftSelected(packageGift: PackageGift) {
                    clearSelectedInFragments()
                    giftListener?.onPackageGiftSelected(packageGift)
                }

            })
            fragments.add(fragment)
            return fragment
        }

        fun clearSelectedInFragments(){
            fragments.forEach {
                (it as? BaseGiftFragment<*>)?.onClearSelected()
            }
        }

        override fun getPageTitle(position: Int): CharSequence? {
            // A position past the titles gives an empty title instead of throwing.
            return tabTitles.getOrNull(position)?: ""
        }
    }
    //endregion

}
