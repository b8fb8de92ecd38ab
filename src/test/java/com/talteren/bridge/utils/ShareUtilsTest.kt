/*
 * The tests check ShareUtils against share texts saved in the app config. buildShareTexts picks
 * the entry whose type matches and fills its placeholders. It falls back to fixed texts when no
 * entry exists and returns an empty list for an entry whose description is empty. appendAppName
 * adds an app_name query only to web links that do not already have one.
 */
package com.talteren.bridge.utils

import android.app.Application
import com.talteren.network.AppConfig
import com.talteren.network.bean.AppConfigEntity
import com.talteren.network.bean.ShareEntity
import com.talteren.network.bean.ShareEntity.ShareEntityType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ShareUtilsTest {
    /**
     * Replaces the whole share list; with no arguments the saved list is empty.
     */
    private fun configure(vararg entries: ShareEntity) =
        AppConfig.saveAppConfig(AppConfigEntity().apply { shareInfoList = arrayListOf(*entries) })

    /**
     * The entry stores the enum's int code, which buildShareTexts matches against.
     */
    private fun entry(type: ShareEntityType, title: String, descript: String) =
        ShareEntity().apply { this.type = type.type; this.title = title; this.descript = descript }

    @Test
    fun configuredTextsGetTheirPlaceholdersFilled() {
        configure(entry(ShareEntityType.SHARE_TYPE_ACTIVITY, "x", "y"),
            entry(ShareEntityType.SHARE_TYPE_INVITE_FRIEND, "ELName邀请你: ELTitle", "ID ELSearchID, ELTime, ELName"))
        // Arguments fill ELName with "Ann", ELTitle with null, ELSearchID with "42" and ELTime
        // with the last text.
        val texts = ShareUtils.buildShareTexts(ShareEntityType.SHARE_TYPE_INVITE_FRIEND, "Ann", null, "42", "音乐")
        // The result is [title, description]: ELTitle became empty because its value was null, and
        // the activity entry was skipped because its type differs.
        assertEquals(listOf("Ann邀请你: ", "ID 42, 音乐, Ann"), texts)
    }

    @Test
    fun missingConfigGivesTheDefaultsAndABlankEntryGivesNothing() {
        configure()
        // With no entry for the type, the fixed default title and description are returned.
        assertEquals(listOf("快来看直播", "精彩直播正在进行，快来一起看吧"),
            ShareUtils.buildShareTexts(ShareEntityType.SHARE_TYPE_TICKET, "a", "b", "c", "d"))
        configure(entry(ShareEntityType.SHARE_TYPE_TICKET, "title", ""))
        // An empty description yields an empty list even though the title is set.
        assertTrue(ShareUtils.buildShareTexts(ShareEntityType.SHARE_TYPE_TICKET, "a", "b", "c", "d").isEmpty())
    }

    @Test
    fun onlyWebLinksWithoutAnAppNameGetOne() {
        // Text that is not a web link is returned unchanged.
        assertEquals("page/1", ShareUtils.appendAppName("page/1"))
        // A link that already has app_name is returned unchanged.
        assertEquals("https://h5.example/p?app_name=z", ShareUtils.appendAppName("https://h5.example/p?app_name=z"))
        // With a query already present, app_name is added after '&'; its value is not checked
        // here.
        assertTrue(ShareUtils.appendAppName("https://h5.example/p?a=1").startsWith("https://h5.example/p?a=1&app_name="))
    }
}
