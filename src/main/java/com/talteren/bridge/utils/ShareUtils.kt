/*
 * Builds share texts and URLs and opens the share UI. Text templates come from AppConfig's share
 * info list and are picked by entry type. buildShareTexts fills their placeholders, and
 * appendAppName tags http URLs with the app's UA name. The dialog methods combine both into one
 * ShareViewContent for ShareViewDialog, while shareText goes to the system chooser and shareImage
 * hands off to the share service when one is loaded.
 */
package com.talteren.bridge.utils

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.fragment.app.FragmentManager
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.brivatix.common.util.JsonUtil
import com.talteren.bridge.auto_service.AutoService
import com.talteren.bridge.dialog.ShareViewContent
import com.talteren.bridge.dialog.ShareViewDialog
import com.talteren.bridge.view.ShareType
import com.talteren.network.AppConfig
import com.talteren.network.bean.ShareEntity
import com.talteren.network.bean.ShareEntity.ShareEntityType
import lib.bridge.base.R

object ShareUtils {

    //获取分享的文案
    private fun findShareEntity(shareEntityType: ShareEntityType): ShareEntity? {
        var entity: ShareEntity? = null
        // Returns the first entry whose type matches, or null when none does.
        for (e in AppConfig.getShareInfoList()) {
            if (e.type == shareEntityType.type) {
                entity = e
                break
            }
        }
        return entity
    }

    /**
     * app_name 分享的Url 加上app_name以区分app
     *
     * @param url 分享的Url
     * @return 更新后的分享Url
     */
    fun appendAppName(url: String): String {
        var shareUrl = url
        if (TextUtils.isEmpty(shareUrl)) {
            return shareUrl
        }
        // Only URLs starting with "http" that do not already contain "app_name" anywhere are
        // changed. A URL with no query gets "?app_name=" plus the UA name, and one that already
        // has "?" gets "&app_name="; empty strings are returned unchanged.
        if (shareUrl.startsWith("http") && !shareUrl.contains("app_name")) {
            shareUrl += if (shareUrl.contains("?")) {
                "&app_name=" + AutoService.loadAppModuleService()?.getUAName()
            } else {
                "?app_name=" + AutoService.loadAppModuleService()?.getUAName()
            }
        }
        return shareUrl
    }

    /**
     * 创建分享文案数组 arrays[0]--分享title arrays[1]--分享content
     *
     * @param type         ShareEntityType 分享入口类型
     * @param name         名字
     * @param title        标题
     * @param idStr        ID
     * @param categoryName 分类名字
     * @return 根据格式处理过后的分享文案ArrayList 列表
     */
    fun buildShareTexts(type: ShareEntityType, name: String?, title: String?, idStr: String?, categoryName: String?): ArrayList<String> {
        val shareTextEntity = findShareEntity(type)
        val arrays = ArrayList<String>()
        // No configured entry for the type, so the built-in default title and content are
        // returned.
        if (shareTextEntity == null) {
            arrays.add(EVBaseNetworkClient.getContext().getString(R.string.brg_share_default_title))
            arrays.add(EVBaseNetworkClient.getContext().getString(R.string.brg_share_default_content))
            return arrays
        }
        val shareTitle = shareTextEntity.title ?: ""
        val shareContent = shareTextEntity.descript ?: ""
        // A configured entry with a blank title or content gives an empty list; shareContent then
        // falls back to the defaults.
        if (TextUtils.isEmpty(shareTitle) || TextUtils.isEmpty(shareContent)) {
            return arrays
        }

        // Title templates fill only ELName and ELTitle. The content also takes ELTime, filled from
        // categoryName, and ELSearchID, filled from idStr. Null values become empty strings.
        val shareTittleFix = shareTitle.replace("ELName", name ?: "").replace("ELTitle", title ?: "")
        arrays.add(shareTittleFix)
        val shareContentFix = shareContent.replace("ELName", name ?: "").replace("ELTitle", title ?: "").replace("ELTime", categoryName ?: "").replace("ELSearchID", idStr ?: "")
        arrays.add(shareContentFix)
        return arrays
    }

    /**
     * 构建分享平台列表
     */
    fun buildShareTypesJson(): String {
        val types = ArrayList<Int>()
        types.add(ShareType.COPY_LINK_URL.num)
        // The app module's JSON array wins; without that service the list holds only the copy-link
        // platform.
        return AutoService.loadAppModuleService()?.getWebShareJsonArray() ?: JsonUtil.toJson(types)
    }

    fun shareImage(context: Context, imgPath: String, shareType: ShareType) {
        var mShareService = AutoService.loadShareService()
        // Does nothing when no share service is loaded. The text greets with the current user's
        // nickname, or an empty one.
        mShareService?.shareImg(
            context, context.getString(R.string.brg_wait_for_you),
            context.getString(R.string.brg_come_here, AppLocalConfig.getUserInfo()?.nickname ?: ""), imgPath, AppConfig.getDcoinShareUrl(), shareType
        )
    }

    //分享文本
    fun shareText(activity: Context?, title: String?, content: String?) {
        // Nothing is shared without a context and a non-empty content.
        if (activity != null && content?.isNotEmpty() == true) {
        } else {
            return;
        }
        // Falls back to the app name followed by "分享"; the same title also heads the chooser.
        val title = title ?: activity.resources.getString(R.string.app_name) + "分享"
        val shareIntent = Intent()
        shareIntent.setAction(Intent.ACTION_SEND)
        shareIntent.putExtra(Intent.EXTRA_TITLE, title)
        shareIntent.putExtra(Intent.EXTRA_TEXT, content)
        shareIntent.setType("text/plain")

        // 设置分享列表的标题，并且每次都显示分享列表
        activity.startActivity(Intent.createChooser(shareIntent, title))
    }

    /** The dialog's content; a configured entry with a blank text gives no texts, so the defaults stand in. */
    private fun shareContent(shareTexts: List<String>, shareUrl: String): ShareViewContent {
        val context = EVBaseNetworkClient.getContext()
        return ShareViewContent.create(shareTexts.getOrElse(0) { context.getString(R.string.brg_share_default_title) },
            shareTexts.getOrElse(1) { context.getString(R.string.brg_share_default_content) }, R.drawable.app_logo, shareUrl)
    }

    /**
     * 显示邀请好友分享弹窗
     *
     * @param fragmentManager FragmentManager
     * @param name            名字
     * @param uid             ID
     * @param url             分享的Url
     */
    fun showInviteFriendShareDialog(fragmentManager: FragmentManager,
                                    name: String?, uid: String?, url: String) {
        // The uid fills ELSearchID; title and category are empty, so ELTitle and ELTime are
        // cleared.
        val shareTexts = buildShareTexts(ShareEntityType.SHARE_TYPE_INVITE_FRIEND, name, "", uid, "")
        var shareUrl = url
        shareUrl = appendAppName(shareUrl)
        val shareViewContents = arrayOf(
            shareContent(shareTexts, shareUrl)
        )
        val shareViewDialog = ShareViewDialog.Builder(fragmentManager)
            .setContents(shareViewContents)
            .build()
        shareViewDialog.show()
    }

    /**
     * 显示活动分享弹窗
     *
     * @param fragmentManager FragmentManager
     * @param name            名字
     * @param url             分享的Url
     */
    fun showActivityShareDialog(fragmentManager: FragmentManager,
                                name: String?, url: String) {
        // A URL containing "gcoin" uses the ticket texts, and any other URL uses the activity
        // texts.
        val shareEntityType: ShareEntityType = if (url.contains("gcoin"))
            ShareEntityType.SHARE_TYPE_TICKET
        else
            ShareEntityType.SHARE_TYPE_ACTIVITY
        // The name is passed as the title, so it fills ELTitle while ELName is cleared.
        val shareTexts = buildShareTexts(shareEntityType, "", name, "", "")
        val shareUrl = appendAppName(url)
        val shareViewContents = arrayOf(
            shareContent(shareTexts, shareUrl)
        )
        val shareViewDialog = ShareViewDialog.Builder(fragmentManager)
            .setContents(shareViewContents)
            .build()
        shareViewDialog.show()
    }
}
