/*
 * Exercises SearchActivity, both when opened from the home shell's search view and when built
 * directly. It covers the hot keyword tags, a keyword search and its results, the history shown as
 * tags, and following a user from a result row. Setup seeds the users, a live room and hot
 * keywords on the stub backend. It also clears the logged-in user's history in AppCache, because
 * history persists per user across activity instances. The helpers type a keyword and fire the
 * keyboard's search action, read tag texts from the flow layouts, and count adapter items.
 */
package com.qz.video.activity_new

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.qz.flavor.activity.HomeTabActivity
import com.qz.video.fragment.version_new.EntertainmentFragment
import com.rockingzoo.R
import com.talteren.bridge.utils.AppLocalConfig
import com.talteren.network.response.UserInfoEntity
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
import stubserver.backend.SearchRoutes

/** Search page opened from the home shell: hot tags, results of a keyword, history. */
@RunWith(RobolectricTestRunner::class)
class SearchActivityTest {
    @Before
    fun start() {
        // Sets ButterKnife's static debounce flag through reflection. The field is shared by every
        // listener in the JVM, so without this a click can be dropped when an earlier click left
        // it cleared.
        butterknife.internal.DebouncingOnClickListener::class.java.getDeclaredField("enabled").apply { isAccessible = true }.setBoolean(null, true)
        BackendServer.start()
        val state = BackendServer.state()
        val me = state.addUser("13800000001", "Me")
        val anna = state.addUser("13800000002", "Anna Star")
        state.addUser("13800000003", "Bob")
        // Anna gets a live room, so searching for her yields one user and one live result.
        LiveRoutes.get().addRoom(BackendServer.get(), anna, "Anna sings")
        // These keywords are what the hot tags show, in this order.
        SearchRoutes.get().hotKeywords.addAll(listOf("anna", "dance"))
        AppLocalConfig.login(me.name, state.openSession(me), UserInfoEntity().apply { name = me.name })
        // the cache object outlives a test's application: start each test without history
        lib.video.base.cache.AppCache.getInstance().remove("key_search_history_keyword" + me.name)
    }

    @After
    fun stop() = BackendServer.stop()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Polls for up to 60 seconds, idling the main looper and then sleeping 10 ms each round so
     * background responses can arrive. It fails through check with "timed out".
     */
    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 60000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            idle()
            Thread.sleep(10)
        }
    }

    /**
     * Collects the tv_tag_name text of each child of the given flow layout, in display order. An
     * empty layout gives an empty list.
     */
    private fun tags(search: SearchActivity, id: Int) = search.findViewById<ViewGroup>(id).let { flow ->
        (0 until flow.childCount).map { flow.getChildAt(it).findViewById<TextView>(R.id.tv_tag_name).text.toString() }
    }

    /**
     * Counts adapter items, not laid-out children, so rows off screen are included.
     */
    private fun count(search: SearchActivity, id: Int) = search.findViewById<RecyclerView>(id).adapter!!.itemCount

    /**
     * Typing alone does not search: the IME search action on the field is what starts the request
     * and records history.
     */
    private fun search(search: SearchActivity, keyword: String) {
        search.findViewById<EditText>(R.id.et_search_content).apply { setText(keyword); onEditorAction(EditorInfo.IME_ACTION_SEARCH) }
    }

    @Test
    fun hotTagsThenKeywordShowsResultsAndKeepsHistory() {
        val home = Robolectric.buildActivity(HomeTabActivity::class.java).setup().get()
        idle()
        // Searching starts from the home shell's entertainment fragment. The tapped search view
        // starts SearchActivity, whose intent is read from the home's shadow.
        home.supportFragmentManager.fragments.filterIsInstance<EntertainmentFragment>().first().mBinding.searchView.performClick()
        val search = Robolectric.buildActivity(SearchActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()

        waitUntil { tags(search, R.id.tfl_hot).isNotEmpty() }
        assertEquals(listOf("anna", "dance"), tags(search, R.id.tfl_hot))
        assertEquals(View.VISIBLE, search.findViewById<View>(R.id.tv_hot_text).visibility)

        search(search, "Anna")
        waitUntil { search.findViewById<View>(R.id.ll_search_result).visibility == View.VISIBLE }
        // "Anna" matches one user and her room. There are no videos, so the video list stays gone.
        assertEquals(1, count(search, R.id.rv_user_list))
        assertEquals(1, count(search, R.id.rv_live_list))
        assertEquals(View.GONE, search.findViewById<View>(R.id.rv_video_list).visibility)
        val sent = BackendServer.state().requests("app/search/info").single().params
        assertEquals("Anna", sent["keyWord"])
        // The keyword is sent exactly as typed, with type "0".
        assertEquals("0", sent["type"])
        assertEquals(listOf("Anna"), tags(search, R.id.tfl_history))
    }

    @Test
    fun repeatedKeywordMovesToTheFrontNothingFoundShowsEmptyAndClearEmptiesHistory() {
        val search = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        // Built without an intent; the page works from the logged-in user alone.
        search(search, "bob")
        waitUntil { search.findViewById<View>(R.id.ll_search_result).visibility == View.VISIBLE }
        assertEquals(1, count(search, R.id.rv_user_list))
        search(search, "zzz")
        // A keyword with no match shows the empty layout and hides the result block.
        waitUntil { search.findViewById<View>(R.id.empty_layout).visibility == View.VISIBLE }
        assertEquals(View.GONE, search.findViewById<View>(R.id.ll_search_result).visibility)
        search(search, "bob")
        // Repeating "bob" moves it to the front instead of adding a duplicate, so the list goes
        // from zzz, bob to bob, zzz. It is asserted without waiting, so history is updated before
        // any response.
        assertEquals(listOf("bob", "zzz"), tags(search, R.id.tfl_history))

        // history is kept per user across visits
        val again = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        // A new page instance reads the same history back from AppCache.
        assertEquals(listOf("bob", "zzz"), tags(again, R.id.tfl_history))
        again.findViewById<View>(R.id.iv_clear_his).performClick()
        idle()
        assertEquals(emptyList<String>(), tags(again, R.id.tfl_history))
        // Clearing persists: a third fresh page shows no history.
        assertEquals(emptyList<String>(), tags(Robolectric.buildActivity(SearchActivity::class.java).setup().get(), R.id.tfl_history))
    }

    @Test
    fun followingAFanFromAUserRowIsRecordedAndShownAsMutual() {
        val state = BackendServer.state()
        val bob = state.users.values.first { it.nickname == "Bob" }
        // Entries read "follower>followed", so this makes Bob a follower of the logged-in user
        // before the search.
        state.follows.add(bob.name + ">" + AppLocalConfig.getUserId())
        val search = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        search(search, "bob")
        val list = search.findViewById<RecyclerView>(R.id.rv_user_list)
        waitUntil { list.childCount == 1 }
        val button = list.getChildAt(0).findViewById<TextView>(R.id.iv_user_attention)
        assertEquals("关注", button.text.toString())
        button.performClick()
        // The button starts with its unfollowed label. After the follow request it shows the label
        // for a mutual follow, and the stub holds the reverse entry.
        waitUntil { button.text.toString() != "关注" }
        assertEquals("互关", button.text.toString())
        assertEquals(bob.name, state.requests("social/follow").single().params["name"])
        assertEquals(true, state.follows.contains(AppLocalConfig.getUserId() + ">" + bob.name))
    }
}
