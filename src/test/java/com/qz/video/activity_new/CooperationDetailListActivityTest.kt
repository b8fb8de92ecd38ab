/*
 * Opens CooperationDetailListActivity with the same extras the channel list sends. It checks the
 * combined list of header, notices and videos, how the grid sizes its rows, subscribing to another
 * user's notice, opening a live video, and deleting one's own notice. Each test seeds
 * cooperations, notices and videos through ChannelRoutes and ScreensRoutes on the stub backend. It
 * then reads rows through the row helper, which lays the RecyclerView out so view holders exist.
 * Two edge cases are also covered: a description whose '#' mark has nothing after it, and a page
 * opened while the app is live or for an unknown cooperation.
 */
package com.qz.video.activity_new

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brivatix.ui.dialog.CustomCenterDialog
import com.dorvilio.cycle.waitUntil
import com.lorvedor.module.livestudio.LiveStudioManager
import com.qz.video.app.YZBApplication
import com.rockingzoo.R
import com.talteren.bridge.utils.AppLocalConfig
import com.talteren.network.bean.home.CooperationEntity
import com.talteren.network.response.UserInfoEntity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubserver.backend.BackendServer
import stubserver.backend.ChannelRoutes
import stubserver.backend.ScreensRoutes

/** A cooperation's page, opened as the channel list opens it: header, notices, videos; subscribe, delete, open. */
@RunWith(RobolectricTestRunner::class)
class CooperationDetailListActivityTest {
    /**
     * Name of the logged-in user. Notices created under this name are the ones the page offers to
     * delete.
     */
    private lateinit var me: String

    @Before
    fun start() {
        BackendServer.start()
        val state = BackendServer.state()
        val user = state.addUser("13800000031", "Me")
        me = user.name
        // The nickname is set as well as the name, so the logged-in profile is complete.
        AppLocalConfig.login(me, state.openSession(user), UserInfoEntity().apply { name = me; nickname = "Me" })
    }

    @After
    fun stop() = BackendServer.stop()

    /** The intent the channel list sends for cooperation [coid]. */
    private fun intentFor(coid: Int, title: String, description: String) =
        Intent(YZBApplication.getInstance(), CooperationDetailListActivity::class.java)
            .putExtra("extra_key_coid", coid.toString())
            .putExtra("extra_key_co_entity", CooperationEntity().also { it.coid = coid; it.title = title; it.description = description })

    /**
     * Measures and lays the list out in a 1080 by 20000 area so every position gets a view holder.
     * Without this, findViewHolderForAdapterPosition returns null and the !! throws.
     */
    private fun row(list: RecyclerView, position: Int): View {
        list.measure(0, 0); list.layout(0, 0, 1080, 20000)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun showsHeaderNoticesAndVideosAndActsOnThem() {
        val state = BackendServer.state()
        val host = state.addUser("13800000032", "Host").name
        // The description carries a number between '#' marks. The header shows it as "Call:
        // 5551234".
        val coid = ChannelRoutes.current.addCooperation(state, "Summer studio", "Call us #5551234#", host)
        val theirs = ScreensRoutes.current.addNotice(state, host, "Morning show")
        val mine = ScreensRoutes.current.addNotice(state, me, "My show")
        // Adding two notices and two videos gives five adapter items in this order: header,
        // "Morning show", "My show", the live video, then the replay.
        ChannelRoutes.current.addNotice(coid, theirs)
        ChannelRoutes.current.addNotice(coid, mine)
        ChannelRoutes.current.addVideo(coid, "v-live", "On air", true)
        ChannelRoutes.current.addVideo(coid, "v-old", "Yesterday", false)

        val screen = Robolectric.buildActivity(CooperationDetailListActivity::class.java, intentFor(coid, "Summer studio", "Call us #5551234#")).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.recycler_view)
        // The count reaches 5 only after the video-list response, which carries the coid sent as a
        // string.
        waitUntil { list.adapter?.itemCount == 5 }
        assertEquals(coid.toString(), state.requests("cooperationvideolist").first().params["coid"])
        val header = row(list, 0)
        assertEquals("Call us #5551234#", header.findViewById<TextView>(R.id.tv_coop_detail_title).text.toString())
        assertEquals("Call: 5551234", header.findViewById<TextView>(R.id.tv_coop_detail_phone_call).text.toString())
        assertEquals("Morning show", row(list, 1).findViewById<TextView>(R.id.notice_title).text.toString())
        assertEquals("Yesterday", row(list, 4).findViewById<TextView>(R.id.tv_cooperation_video_title).text.toString())
        // a replay takes one of the two columns, a live the whole row
        val spans = (list.layoutManager as GridLayoutManager).spanSizeLookup
        // Position 3 is the live "v-live" and gets span 2. Position 4 is the replay "v-old" and
        // gets span 1.
        assertEquals(2, spans.getSpanSize(3))
        assertEquals(1, spans.getSpanSize(4))

        // On another user's notice, the button subscribes: it sends subscribe=1 with that notice's
        // id, and the row's subscriber count becomes "1" once the response arrives.
        row(list, 1).findViewById<TextView>(R.id.notice_button).performClick()
        waitUntil { state.requests("app/live/notice/sub").isNotEmpty() }
        assertEquals(theirs, state.requests("app/live/notice/sub").single().params["noticeId"])
        assertEquals("1", state.requests("app/live/notice/sub").single().params["subscribe"])
        waitUntil { row(list, 1).findViewById<TextView>(R.id.notice_subscribe_number).text.toString() == "1" }

        // Tapping the live row starts an activity whose extras carry the video id under
        // LiveStudioManager.EXTRA_VID.
        row(list, 3).performClick()
        val live = shadowOf(screen).nextStartedActivity
        assertEquals("v-live", live.getStringExtra(LiveStudioManager.EXTRA_VID))

        // one's own notice offers delete: confirmed, the server drops it and so does the page
        assertEquals("Delete", row(list, 2).findViewById<TextView>(R.id.notice_button).text.toString())
        // The confirmation is a CustomCenterDialog fragment, not a plain dialog, so it is found
        // through the fragment manager once it has been added.
        row(list, 2).findViewById<TextView>(R.id.notice_button).performClick()
        waitUntil { screen.supportFragmentManager.fragments.any { it is CustomCenterDialog } }
        val confirm = screen.supportFragmentManager.fragments.first { it is CustomCenterDialog } as CustomCenterDialog
        (confirm.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // After the positive button, the list drops from five items to four. The delete request
        // names the own notice, and the stub no longer holds it.
        waitUntil { list.adapter?.itemCount == 4 }
        assertEquals(mine, state.requests("app/live/notice/del").single().params["noticeId"])
        assertTrue(ScreensRoutes.current.notices[mine] == null)
    }

    @Test
    fun aDescriptionEndingInTheMarkOffersNoNumber() {
        val state = BackendServer.state()
        // A description that ends in a single '#' has nothing after the mark, so the call label
        // ends up as just "Call: " with no number.
        val coid = ChannelRoutes.current.addCooperation(state, "Summer studio", "Call us #", state.addUser("13800000033", "Host").name)
        ChannelRoutes.current.addVideo(coid, "v-old", "Yesterday", false)
        val screen = Robolectric.buildActivity(CooperationDetailListActivity::class.java, intentFor(coid, "Summer studio", "Call us #")).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.recycler_view)
        waitUntil { (list.adapter?.itemCount ?: 0) > 0 }
        assertEquals("Call: ", row(list, 0).findViewById<TextView>(R.id.tv_coop_detail_phone_call).text.toString())
    }

    @Test
    fun refusedWhileStreamingAndUnknownCooperationShowsNothing() {
        // With the application's visible flag set, the page finishes during setup and toasts that
        // it is unavailable while live. No list is loaded.
        YZBApplication.getInstance().setVisible(true)
        val refused = Robolectric.buildActivity(CooperationDetailListActivity::class.java, intentFor(1, "A", "")).setup().get()
        assertTrue(refused.isFinishing)
        assertEquals("Not available while you are live", ShadowToast.getTextOfLatestToast())

        // The flag is cleared before the second case, or that page would be refused too.
        YZBApplication.getInstance().setVisible(false)
        // Coid 999 was never added to the stub, so the video-list request returns nothing for it.
        val screen = Robolectric.buildActivity(CooperationDetailListActivity::class.java, intentFor(999, "Gone", "")).setup().get()
        val state = BackendServer.state()
        waitUntil { state.requests("cooperationvideolist").isNotEmpty() }
        // After the request is seen, idling the main looper lets its response be handled before
        // the empty adapter is asserted.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, screen.findViewById<RecyclerView>(R.id.recycler_view).adapter!!.itemCount)
    }
}
