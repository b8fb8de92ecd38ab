/*
 * Drives the home shell against the stub backend and checks two live lists: the follow grid under
 * the friends tab and the recommend page under the live tab. Each test seeds users and rooms into
 * the backend state. It logs the first user in through AppLocalConfig before building
 * HomeTabActivity, so the screen's requests carry that session. It then waits until the
 * RecyclerView holds the expected rows, lays the list out by hand so view holders exist, and
 * checks the bound cells and the backend's request log. Finally it taps a cell and reads the room
 * id from the intent the activity started.
 */
package com.qz.video.fragment.version_new

import com.dorvilio.cycle.glideModel
import com.dorvilio.cycle.waitUntil
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorvedor.module.livestudio.LiveStudioManager
import com.qz.flavor.activity.HomeTabActivity
import com.rockingzoo.R
import com.talteren.bridge.utils.AppLocalConfig
import com.talteren.network.response.UserInfoEntity
import androidx.lifecycle.ViewModelProvider
import com.qz.video.livedata.viewmodel.RecommendViewModel
import stubserver.backend.HomeListRoutes
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.backend.BackendServer
import stubserver.backend.LiveRoutes

/** The home lists show the backend's lives (recommend page, follow grid) and open the tapped room. */
@RunWith(RobolectricTestRunner::class)
class HomeFollowListTest {
    @Before
    fun start() {
        // Every test starts the backend here and stops it in the @After, so seeding always happens
        // against a running server.
        BackendServer.start()
    }

    @After
    fun stop() {
        BackendServer.stop()
    }

    @Test
    fun followGridListsFollowedLivesAndOpensRoom() {
        val state = BackendServer.state()
        val me = state.addUser("13800000001", "Me")
        val followed = state.addUser("13800000002", "Star")
        val other = state.addUser("13800000003", "Stranger")
        val room = LiveRoutes.get().addRoom(BackendServer.get(), followed, "Evening show")
        // The cover points at a path on the stub server, which gives the image-model assertion
        // below a known value to compare against.
        room.thumb = BackendServer.get().url() + "oss/cover/evening.jpg"
        // This room's anchor is not followed, so the grid holding exactly one item shows that
        // rooms of people the user does not follow are left out.
        LiveRoutes.get().addRoom(BackendServer.get(), other, "Not followed")
        // A follow is stored as the string "follower>followee"; here the user follows the anchor
        // of the room above.
        state.follows.add(me.name + ">" + followed.name)
        // Logging in before the activity is built means its first list request already carries
        // this user, which the request-log check below relies on.
        AppLocalConfig.login(me.name, state.openSession(me), UserInfoEntity().apply { name = me.name })
        val home = Robolectric.buildActivity(HomeTabActivity::class.java).setup().get()

        // The fourth child of the bottom bar opens the tab that hosts MainFriendFragment, which
        // the wait below then looks for.
        home.mBinding.llBottom.getChildAt(3).performClick()
        lateinit var list: RecyclerView
        // Any missing link in the fragment chain gives null, and `== true` turns that into false,
        // so the wait keeps going until FollowFragment exists and its adapter holds exactly one
        // item.
        waitUntil {
            home.supportFragmentManager.fragments.filterIsInstance<MainFriendFragment>().firstOrNull()
                ?.childFragmentManager?.fragments?.filterIsInstance<FollowFragment>()?.firstOrNull()
                ?.let { list = it.getBinding().recyclerView; list.adapter!!.itemCount == 1 } == true
        }
        // Without a manual measure and layout at 1080x1920, the RecyclerView creates no view
        // holders and findViewHolderForAdapterPosition returns null.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        val cell = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Evening show", cell.findViewById<TextView>(R.id.tv_followed_title).text.toString())
        assertEquals("Star", cell.findViewById<TextView>(R.id.tv_followed_nickname).text.toString())
        // glideModel reads what the image view was asked to load, and it must equal the cover URL
        // set on the room.
        assertEquals(room.thumb, glideModel(cell.findViewById(R.id.iv_followed_thumb)))
        assertEquals(me.name, state.requests("app/follower/livings")[0].user().name)

        cell.performClick()
        // nextStartedActivity takes the intent started by the cell click, and its vid extra must
        // name the tapped room.
        assertEquals(room.vid, shadowOf(home).nextStartedActivity.getStringExtra(LiveStudioManager.EXTRA_VID))
    }

    @Test
    fun livePageRecommendsLivingRoomsAndOpensRoom() {
        val state = BackendServer.state()
        val me = state.addUser("13800000001", "Me")
        val first = LiveRoutes.get().addRoom(BackendServer.get(), state.addUser("13800000002", "Alice"), "Morning show")
        LiveRoutes.get().addRoom(BackendServer.get(), state.addUser("13800000003", "Bob"), "Night show")
        // The third room is marked not living, so only two titles are expected in the list.
        LiveRoutes.get().addRoom(BackendServer.get(), state.addUser("13800000004", "Carl"), "Ended").living = false
        HomeListRoutes.get().addTopic(5, "Music")
        AppLocalConfig.login(me.name, state.openSession(me), UserInfoEntity().apply { name = me.name })
        val home = Robolectric.buildActivity(HomeTabActivity::class.java).setup().get()
        // selectMainPage switches the entertainment tab to its main page, where the recommend page
        // lives.
        home.supportFragmentManager.fragments.filterIsInstance<EntertainmentFragment>().first().selectMainPage()

        lateinit var list: RecyclerView
        lateinit var page: VideoRecommendFragment
        // The list holds more rows than the two lives, so the wait asks for at least 4 items, not
        // for an exact count of lives.
        waitUntil {
            val main = home.supportFragmentManager.fragments.filterIsInstance<EntertainmentFragment>().first()
                .childFragmentManager.fragments.filterIsInstance<MainPageFragment>().firstOrNull()
            main?.childFragmentManager?.fragments?.filterIsInstance<VideoRecommendFragment>()?.firstOrNull()
                ?.let { page = it; list = it.requireView().findViewById(R.id.recycler_view); list.adapter!!.itemCount >= 4 } == true
        }
        // the page loaded the topics shown among the lives
        waitUntil { ViewModelProvider(page)[RecommendViewModel::class.java].topics().value?.map { it.title } == listOf("Music") }
        assertTrue(state.requests("app/home/banner/list").isNotEmpty())
        list.measure(0, 0)
        // The layout is taller than before so that every row of the longer list gets a holder.
        list.layout(0, 0, 1080, 4000)
        // mapNotNull drops the positions whose holder or title view is missing. Only live cells
        // remain, in adapter order, which is why the result must be exactly the two living rooms.
        val titles = (0 until list.adapter!!.itemCount).mapNotNull {
            list.findViewHolderForAdapterPosition(it)?.itemView?.findViewById<TextView>(R.id.tv_followed_title)?.text?.toString()
        }
        assertEquals(listOf("Morning show", "Night show"), titles)
        // The recommend request must carry the logged-in user.
        assertEquals(me.name, state.requests("app/follower/recommend/livings")[0].user().name)

        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(first.vid, shadowOf(home).nextStartedActivity.getStringExtra(LiveStudioManager.EXTRA_VID))
    }
}
