/*
 * Covers UserLevelTagView, which turns a UserInfoEntity into level, anchor, wealth, noble, badge,
 * constellation, certification, age/gender and guild tags, and UserPhotoView's badge and default
 * avatar. setUp() saves an app config with a single certification id and caches an icon for badge
 * 7, and those are the lookups setUser() resolves against. It then builds the view under the app
 * theme. shows() compares drawables by constant state. One test calls setUser twice on one view to
 * check that tags the second user lacks are hidden. Another walks the level-background boundaries.
 * One opens a seeded live room to check the avatar badge of a VIP anchor.
 */
package com.jalvalor

import android.app.Application
import android.graphics.Typeface
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.test.core.app.ApplicationProvider
import com.dorvilio.cycle.waitUntil
import com.lorvedor.module.livestudio.WatchedRoomSeed
import com.lorvedor.sdk.viewlibrary.view.UserPhotoView
import com.obtavo.app_base.BaseApplication
import com.lorvedor.module.livestudio.LiveStudioIds
import stubserver.backend.BackendServer
import stubserver.socket.SocketServer
import com.rockingzoo.R
import com.talteren.network.AppConfig
import com.talteren.network.bean.AppConfigEntity
import com.talteren.network.bean.CertificationEntity
import com.talteren.network.response.UserGuildTagEntity
import com.talteren.network.response.UserInfoEntity
import lib.video.base.cache.AppCache
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UserLevelTagViewTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var view: UserLevelTagView

    @Before
    fun setUp() {
        // Certification ids are resolved through this saved config. Id "2" shows its name in
        // official_cert_level_name_two, while "99" below has no entry and hides the tag.
        AppConfig.saveAppConfig(AppConfigEntity().apply {
            certModelList = arrayListOf(CertificationEntity().apply { id = "2"; name = "官方认证" })
        })
        // Only badge 7 has a cached icon, so userBadge 7 shows the badge view and userBadge 3
        // hides it.
        AppCache.getInstance(app).putString("badge_icon_7", "https://img.example/badge7.png")
        view = UserLevelTagView(ContextThemeWrapper(app, R.style.AppTheme))
    }

    private fun tv(id: Int) = view.findViewById<TextView>(id)
    private fun iv(id: Int) = view.findViewById<ImageView>(id)
    /**
     * Each getDrawable call returns a new Drawable, but drawables made from the same resource
     * share a constant state, so this compares resources. A null drawable gives null and fails.
     */
    private fun shows(resId: Int, drawable: android.graphics.drawable.Drawable?) =
        assertEquals(app.resources.getDrawable(resId, null).constantState, drawable?.constantState)

    private fun user(block: UserInfoEntity.() -> Unit) = UserInfoEntity().apply(block)

    @Test
    fun showsEveryTagOfAUser() {
        view.setUser(user {
            // Level 120 is below 130, the value the ranges test maps to live_icon_level_100, and
            // so it gets that background.
            userLevel = "120"; anchorLevel = "3"; vipLevel = "12"; nobleLevel = "2"; userBadge = 7
            birthday = "2000-08-01"; sex = "male"; certification = "2"
            guildTag = UserGuildTagEntity().apply { name = "Stars"; level = "Lv5"; type = 1 }
        })

        assertEquals("120", tv(R.id.user_level_new_tv).text.toString())
        shows(R.drawable.live_icon_level_100, tv(R.id.user_level_new_tv).background)
        shows(R.drawable.icon_anchor_level_3, iv(R.id.user_anchor_level_new_iv).drawable)
        shows(R.drawable.ic_vip_level_12, iv(R.id.user_wealth_level_new_iv).drawable)
        shows(R.mipmap.icon_noble_level_2, iv(R.id.user_noble_level_new_iv).drawable)
        assertEquals(View.VISIBLE, iv(R.id.user_badger_level_new_iv).visibility)
        assertEquals("狮子座", tv(R.id.user_constellation_new_tv).text.toString())
        assertEquals("官方认证", tv(R.id.official_cert_level_name_two).text.toString())
        shows(R.drawable.personal_icon_boy_with_age, tv(R.id.user_gender_tv).background)
        // Age is computed from the birthday against the current clock, so only a lower bound can
        // be asserted.
        assertTrue(tv(R.id.user_gender_tv).text.toString().toInt() >= 25)

        // The guild text is the level followed by the name. The bold span ends at 3, the length of
        // "Lv5", so only the level is bold. Guild type 1 selects the red background.
        val union = tv(R.id.tv_user_union_name).text as Spanned
        assertEquals("Lv5Stars", union.toString())
        val bold = union.getSpans(0, union.length, StyleSpan::class.java).single()
        assertEquals(Typeface.BOLD, bold.style)
        assertEquals(3, union.getSpanEnd(bold))
        shows(R.drawable.shape_tag_union_red_raduis7_bg, tv(R.id.tv_user_union_name).background)
    }

    @Test
    fun aRecycledViewDropsTagsTheNextUserLacks() {
        view.setUser(user { nobleLevel = "7"; anchorLevel = "12"; vipLevel = "40"; userBadge = 7; certification = "2"
            guildTag = UserGuildTagEntity().apply { name = "Stars" } })
        // Anchor level 12 shows the level-10 icon and wealth level 40 the level-30 icon. Above
        // some point, levels share icons in steps instead of having one each, while levels 3 and
        // 12 in the first test had their own.
        shows(R.drawable.icon_anchor_level_10, iv(R.id.user_anchor_level_new_iv).drawable)
        shows(R.drawable.ic_vip_level_30, iv(R.id.user_wealth_level_new_iv).drawable)

        // A second user on the same view: every tag this user lacks must be cleared rather than
        // left over from the first user.
        view.setUser(user { nobleLevel = "9"; userBadge = 3; certification = "99" })

        // Noble level 9 leaves the noble image with no drawable at all.
        assertNull(iv(R.id.user_noble_level_new_iv).drawable)
        assertEquals(View.GONE, iv(R.id.user_anchor_level_new_iv).visibility)
        assertEquals(View.GONE, iv(R.id.user_wealth_level_new_iv).visibility)
        assertEquals(View.GONE, iv(R.id.user_badger_level_new_iv).visibility)
        assertEquals(View.GONE, tv(R.id.official_cert_level_name_two).visibility)
        assertEquals(View.GONE, tv(R.id.tv_user_union_name).visibility)
        assertEquals(View.GONE, tv(R.id.user_constellation_new_tv).visibility)
        // no birthday: age 0; no sex given: the girl icon
        assertEquals("0", tv(R.id.user_gender_tv).text.toString())
        shows(R.drawable.personal_icon_girl_with_age, tv(R.id.user_gender_tv).background)
    }

    @Test
    fun levelBackgroundsFollowTheLevelRanges() {
        // The pairs sit on each side of the boundaries: 50/51, 130/131 and 200/201. A negative
        // level falls to live_icon_level_300, the same as levels above 200.
        val expected = mapOf(0 to R.drawable.live_icon_level_0, 50 to R.drawable.live_icon_level_0,
            51 to R.drawable.live_icon_level_50, 130 to R.drawable.live_icon_level_100,
            131 to R.drawable.live_icon_level_150, 200 to R.drawable.live_icon_level_200,
            201 to R.drawable.live_icon_level_300, -1 to R.drawable.live_icon_level_300)
        for ((level, background) in expected) {
            // Calls setUserLevel directly, so only the level text and its background change.
            view.setUserLevel(level)
            shows(background, tv(R.id.user_level_new_tv).background)
        }
    }

    @Test
    @Config(application = BaseApplication::class, instrumentedPackages = ["qjly.msgservice"])
    fun roomHeadBarShowsTheBadgeOnAVipAnchorsAvatar() {
        BackendServer.start()
        SocketServer.start()
        val seed = WatchedRoomSeed()
        // The anchor is made VIP before the room opens, so the head bar's avatar should show the
        // badge.
        seed.anchor.vip = true
        val room = seed.openRoom()
        val head = room.findViewById<UserPhotoView>(LiveStudioIds.head_view)
        // info_tv showing the anchor's name means the head bar has received the anchor's info.
        waitUntil { room.findViewById<TextView>(LiveStudioIds.info_tv).text.toString() == seed.anchor.name }
        assertEquals(View.VISIBLE, head.findViewById<ImageView>(R.id.view_user_photo_vip).visibility)
    }

    @Test
    fun avatarBadgeFollowsTheCertificationAndTheVipState() {
        val photo = UserPhotoView(ContextThemeWrapper(app, R.style.AppTheme))
        val badge = photo.findViewById<ImageView>(R.id.view_user_photo_vip)
        // Each setter sets the badge afresh. "2" shows it and "0" hides it. setIsVip(true) shows
        // it again, yet the later null certification still hides it.
        photo.setCertification("2")
        assertEquals(View.VISIBLE, badge.visibility)
        photo.setCertification("0")
        assertEquals(View.GONE, badge.visibility)
        photo.setIsVip(true)
        assertEquals(View.VISIBLE, badge.visibility)
        photo.setCertification(null)
        assertEquals(View.GONE, badge.visibility)

        // A null photo falls back to the zj_head_n_img mipmap.
        photo.setPhoto(null)
        shows(R.mipmap.zj_head_n_img, photo.findViewById<ImageView>(R.id.view_user_photo_head).drawable)
    }
}
