package com.lorvedor.module.livestudio.activity

import android.os.Bundle
import com.brivatix.common.util.ToastUtil
import com.lorvedor.module.livestudio.flow_event.FlowEventReportUser
import com.obtavo.lib_flow_event_bus.receiveEvent
import com.talteren.bridge.model.UserModel
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.viewpager2.widget.ViewPager2
import com.lorvedor.module.livestudio.fragment.studio.LiveStudioRecommendFragment
import com.obtavo.app_base.lifecycle.LiveDataBusX
import com.lorvedor.evlivemodule.service.DispatchService
import com.lorvedor.module.livestudio.LiveStudioIds
import com.lorvedor.module.livestudio.LiveStudioLayouts
import com.lorvedor.module.livestudio.LiveStudioManager
import com.qz.rtcliveboardmodule.adapter.ScrollableLiveStudioAdapter
import com.qz.rtcliveboardmodule.bean.LiveScrollBean
import com.talteren.network.response.VideoInfo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import network.base.BaseSessionApi

/**
 * The watcher's room screen: a vertical pager of live rooms, starting at the room it was opened
 * with; the other live rooms (from the backend) are added below it, a batch at a time.
 */
open class BaseWatcherActivity : BaseRoomActivity() {
    lateinit var pager: ViewPager2
        private set
    private lateinit var adapter: ScrollableLiveStudioAdapter
    private val disposables = CompositeDisposable()
    private var loading = false

    private object Dispatch : BaseSessionApi<DispatchService>() {
        override fun getServiceClass() = DispatchService::class.java
        fun rooms(vid: String) = getApi().listScrollRooms(makeBasicParams().apply { put("vid", vid) })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LiveStudioLayouts.activity_live_watcher)
        val vid = intent.getStringExtra(LiveStudioManager.EXTRA_VID)
        if (vid.isNullOrEmpty()) return finish()
        val type = intent.getSerializableExtra(LiveStudioManager.EXTRA_STUDIO_TYPE) as? ScrollableLiveStudioAdapter.StudioType
            ?: ScrollableLiveStudioAdapter.StudioType.LIVE
        instances.add(this)
        adapter = ScrollableLiveStudioAdapter(this)
        adapter.resetToBean(LiveScrollBean(vid, type))
        pager = findViewById(LiveStudioIds.live_room_pager)
        pager.orientation = ViewPager2.ORIENTATION_VERTICAL
        pager.adapter = adapter
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                if (position >= adapter.itemCount - 2) loadRooms(adapter.getVid(position))
            }
        })
        loadRooms(vid)
        // "Report" on a user card: the report goes to the server, then a note tells it was sent.
        receiveEvent<FlowEventReportUser> { UserModel().report(it.name) { ToastUtil.show(this, com.rockingzoo.R.string.card_reported) } }
        // The recommended-live drawer slides in from the end edge; its background tap closes it.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction()
            .replace(LiveStudioIds.live_studio_recommend_container, LiveStudioRecommendFragment()).commit()
        LiveDataBusX.get().with("DRAWER_STATUS", Int::class.java).observe(this) {
            if (it == 2) findViewById<DrawerLayout>(LiveStudioIds.live_room_drawer).closeDrawer(GravityCompat.END)
        }
    }

    private fun loadRooms(vid: String) {
        if (loading) return
        loading = true
        disposables.add(Dispatch.rooms(vid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ list ->
                loading = false
                adapter.appendVideos(ArrayList<VideoInfo>(list.filter { it.isLiving }), false)
                val before = adapter.itemCount
                adapter.consumeBufferedVideos(vid)
                if (adapter.itemCount > before) adapter.notifyItemRangeInserted(before, adapter.itemCount - before)
            }, { loading = false }))
    }

    override fun onDestroy() {
        instances.remove(this)
        disposables.clear()
        super.onDestroy()
    }

    companion object {
        private val instances = ArrayList<BaseWatcherActivity>()

        /** Closes every open watcher room (e.g. when the user starts a live of their own). */
        @JvmStatic
        fun finishAll() = instances.toList().forEach { it.finish() }
    }
}
