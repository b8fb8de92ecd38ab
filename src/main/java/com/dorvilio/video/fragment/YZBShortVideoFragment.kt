/*
 * Shows a two-column grid of short videos from ClipsViewModel, paging through either the recommend
 * feed (type 2) or a typed video list. initData reads the type, sends the first request and builds
 * the grid; each LiveData response then replaces or extends videoList, which the adapter shares by
 * reference, and stores the server's next page in page. Bus events patch like counts and reload
 * after a follow change, and a tap hands the list, position, type and page to the video navigator.
 */
package com.dorvilio.video.fragment

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.talteren.bridge.activity.BaseFragment
import com.talteren.bridge.auto_service.AutoService
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.dorvilio.video.adapter.ShortVideoAdapter
import com.dorvilio.video.bean.ShortVideoListBean
import com.dorvilio.video.bean.ShortVideoRecommendBean
import com.dorvilio.video.event.EventAttention
import com.dorvilio.video.event.EventShortVideo
import com.dorvilio.video.model.ClipsViewModel
import com.obtavo.lib_flow_event_bus.EventBusCore
import com.obtavo.lib_flow_event_bus.FlowEventBusApplicationScopeViewModelProvider
import com.obtavo.video.databinding.FragmentShortVideoBinding
import com.scwang.smart.refresh.layout.api.RefreshLayout
import app.video.navigation.VideoNavigator
import kotlinx.coroutines.Dispatchers

class YZBShortVideoFragment :
    BaseFragment<ClipsViewModel,FragmentShortVideoBinding>() {

    // list type from the "type" argument, 3 when it is missing
    private var pageType = 0
    /**
     * The page index sent with the next request; 0 makes the response replace the list, and any
     * other value appends to it.
     */
    private var page = 0

    companion object {

        /**
         * The type travels as a string in the arguments Bundle, so it survives recreation of the
         * fragment; initData parses it back to an Int.
         */
        fun newInstance(type: String?): YZBShortVideoFragment {
            val args = Bundle()
            args.putString("type", type)
            val fragment=YZBShortVideoFragment()
            fragment.arguments=args
            return fragment
        }
    }

    private var adapter: ShortVideoAdapter? = null
    /**
     * This list is shared by reference with the adapter and the navigator, and it stays null until
     * setupList runs.
     */
    private var videoList: ArrayList<ShortVideoListBean>? = null

    override fun initData() {
        pageType = arguments?.getString("type")?.toInt() ?: 3
        requestPage()
        setupList()
    }

    private fun requestPage() {
        // The recommend feed asks for 20 items and the other types ask for 10; the video list
        // observer enables load more only when count reaches 10.
        if (pageType == 2) {
            getViewModel().loadRecommendList(page, 20)
        } else {
            getViewModel().loadVideoList(pageType, page, 10)
        }
    }

    private fun setupList() {
        videoList = ArrayList()
        getBinding().recyclerView.setHasFixedSize(true)
        getBinding().recyclerView.layoutManager = GridLayoutManager(context, 2)
        getBinding().recyclerView.addItemDecoration(GridSpacingItemDecoration(2, 5, true))
        adapter = ShortVideoAdapter()
        getBinding().recyclerView.adapter = adapter
        // If the navigator cannot be loaded, a click does nothing.
        adapter!!.setItemClickListener { position: Int ->
            val navigator=  AutoService.load(VideoNavigator::class.java)
            navigator?.startShortVideoListActivity(requireActivity(),
                position,pageType,videoList!!,page)
        }

        // Load more goes through onRefresh, which requests whatever page holds; each response sets
        // page to the server's next value.
        getBinding().smartRefreshLayout.setOnLoadMoreListener { onRefresh(it) }
        getBinding().smartRefreshLayout.setOnRefreshListener { onLoadMore(it) }
        getBinding().smartRefreshLayout.setEnableLoadMore(true)
    }

    /**
     * The list is cleared only on page 0, then the items are appended: page 0 with 10 items gives
     * 10, and a later page of 10 gives 20.
     */
    fun updateVideoList(list: ArrayList<ShortVideoListBean>) {
        if (page == 0) {
            videoList!!.clear()
        }
        videoList!!.addAll(list)
        adapter!!.setBeans(videoList);
        adapter!!.notifyDataSetChanged()
    }

    override fun createObserver() {
        super.createObserver()
        getViewModel().videoList.observe(viewLifecycleOwner) {
            // An empty first page clears the grid without going through updateVideoList.
            if (page == 0) {
                getBinding().smartRefreshLayout.finishRefresh()
                if (it.list.isNullOrEmpty()) {
                    videoList!!.clear()
                    adapter?.notifyDataSetChanged()
                } else {
                    updateVideoList(it.list as ArrayList<ShortVideoListBean>)
                }
            } else {
                getBinding().smartRefreshLayout.finishLoadMore()
                updateVideoList(it.list as ArrayList<ShortVideoListBean>? ?: ArrayList())
            }
            // For example, a count of 10 keeps load more on, while a count of 7 turns it off.
            getBinding().smartRefreshLayout.setEnableLoadMore(it.count >= 10)
            page = it.next
        }
        getViewModel().recommendList.observe(viewLifecycleOwner, Observer {
            // Recommend paging instead stops when next is 0 or less.
            getBinding().smartRefreshLayout.setEnableLoadMore(it.next > 0)
            val list: MutableList<ShortVideoListBean> = ArrayList()
            // video entries are used as they are, live entries are turned into list items
            for (bean in it.list.orEmpty()) {
                // A type 0 entry reuses its videoInfo after the entry's index is copied into it;
                // other types get a new item built from liveInfo, with an empty nickname and the
                // entry's own non-zero type.
                if (bean.type == 0) {
                    val bean1: ShortVideoListBean? = bean.videoInfo
                    bean1?.index=bean.index
                    list.add(bean.videoInfo!!)
                } else {
                    val bean1 = ShortVideoListBean()
                    bean1.nickname=""
                    bean1.type = bean.type
                    val bean2: ShortVideoRecommendBean.ShortVideoLiveInfo? = bean.liveInfo
                    bean1.vid = bean2?.vid
                    bean1.description = bean2?.title
                    bean1.playUrl = bean2?.playUrl
                    bean1.logoUrl = bean2?.logoUrl
                    bean1.thumb = bean2?.thumb
                    bean1.index = bean.index
                    list.add(bean1)
                }
            }
            // Page 0 stops the refresh spinner and replaces the list, while later pages stop the
            // load-more spinner and append.
            if (page == 0) {
                getBinding().smartRefreshLayout.finishRefresh()
                val size = it.list?.size ?: 0
                videoList!!.clear()
            } else {
                getBinding().smartRefreshLayout.finishLoadMore()
            }
            videoList!!.addAll(list)
            adapter!!.setBeans(videoList)
            adapter!!.notifyDataSetChanged()
            page = it.next
        })
        // like changes made elsewhere, observed until the fragment is destroyed
        FlowEventBusApplicationScopeViewModelProvider.getApplicationScopeViewModel(EventBusCore::class.java)
            .observeEvent(this, EventShortVideo::class.java.name, Lifecycle.State.DESTROYED,
                Dispatchers.Main.immediate, false) { event: EventShortVideo ->
                var index=0;
                // Every item with a matching clipsId is updated and redrawn at its own position,
                // and a null clipsId matches items whose clipsId is also null.
                for (bean in videoList!!) {
                    if (event.clipsId == bean.clipsId) {
                        bean.likeCount=(event.likeCount)
                        bean.isLiked=(event.like)
                        adapter?.notifyItemChanged(index)
                    }
                    index++
                }
            }
        FlowEventBusApplicationScopeViewModelProvider.getApplicationScopeViewModel(EventBusCore::class.java)
            .observeEvent(this, EventAttention::class.java.name, Lifecycle.State.DESTROYED,
                Dispatchers.Main.immediate, false) { _: EventAttention ->
                page=0
                // Because page is now 0, the next response replaces the list instead of appending
                // to it.
                requestPage()
            }
    }

    /**
     * Starts again from page 0, so the next response clears the list and stops the refresh
     * spinner; setupList wires this to pull-to-refresh.
     */
    private fun onLoadMore(it: RefreshLayout) {
        page = 0
        requestPage()
    }

    /**
     * Requests the page number stored from the last response without resetting it.
     */
    private fun onRefresh(it: RefreshLayout) {
        requestPage()
    }
}
