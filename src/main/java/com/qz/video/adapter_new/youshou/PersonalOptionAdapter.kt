/*
 * Shows PersonalListEntity menu entries through CommonBaseRvAdapter with one row layout, and
 * routes a tapped entry to a screen, dialog or web page. bindData fills the icon and title, shows
 * a dot on the message entry when it has unread items, and wires the row's click to openOption.
 * openOption picks the target first by comparing the title with localized strings, then by type,
 * and finally by URL prefix. The fragment is kept for its child fragment manager, which hosts the
 * bottom web dialog, and its activity, which hosts the bind-phone dialog.
 */
package com.qz.video.adapter_new.youshou

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View

import androidx.fragment.app.Fragment

import com.talteren.bridge.dialog.agentweb.WebViewBottomDialog
import com.talteren.bridge.utils.AppLocalConfig
import com.talteren.network.bean.PersonalListEntity
import com.github.mzule.activityrouter.router.Routers
import com.qz.video.activity.CashInActivityEx
import com.qz.video.activity.NobleCenterActivity
import com.qz.video.activity_new.MyFansGroupActivity
import com.qz.video.activity_new.activity.message.InviteFriendsActivity
import com.qz.video.activity_new.activity.message.UserGuardActivity
import com.qz.video.activity_new.activity.profit.MyProfitNewActivity
import com.qz.video.adapter.base_adapter.CommonBaseRVHolder
import com.qz.video.adapter.base_adapter.CommonBaseRvAdapter
import com.qz.video.adapter.base_adapter.ItemDelegate
import com.qz.video.im.ChatRoomListActivity
import com.qz.video.utils.DialogUtils
import com.qz.video.utils.StatisticsUtils
import com.qz.video.utils.WebPageLauncher
import com.rockingzoo.R

class PersonalOptionAdapter(
    context: Context,
    private val fragment: Fragment,
) :
    CommonBaseRvAdapter<PersonalListEntity>(context) {

    /**
     * The same delegate is returned for every viewType, so all rows share one layout and binding.
     */
    override fun getItemDelegate(viewType: Int): ItemDelegate<PersonalListEntity?> {
        return object : ItemDelegate<PersonalListEntity?> {
            override fun getLayoutId(): Int {
                return R.layout.layout_youshou_home_mine_custom_option_item
            }

            /**
             * No one-time setup; everything is done in bindData.
             */
            override fun initViewHolder(holder: CommonBaseRVHolder<PersonalListEntity?>?) {}

            override fun bindData(
                holder: CommonBaseRVHolder<PersonalListEntity?>?,
                datas: PersonalListEntity?,
                position: Int,
            ) {
                // A null entity returns early, so the row keeps whatever content and click
                // listener it had before.
                datas ?: return
                holder?.setImageUrl(R.id.iv_icon, datas.getThumb())
                holder?.setText(R.id.tv_name, datas.getTitle())
                // The dot shows only for the entry whose title equals the message tab string and
                // whose unread count is above 0. Every other case hides it explicitly, so a
                // recycled row does not keep a stale dot.
                if (TextUtils.equals(datas.getTitle(), context.getString(R.string.tab_title_message))) {
                    if (datas.getUnRead() > 0) {
                        holder?.setVisibility(R.id.view_shape, View.VISIBLE)
                    } else {
                        holder?.setVisibility(R.id.view_shape, View.GONE)
                    }
                } else {
                    holder?.setVisibility(R.id.view_shape, View.GONE)
                }
                holder?.itemView?.setOnClickListener { openOption(datas) }
            }
        }
    }

    /**
     * Checks run top to bottom and the first match wins. Titles and URLs are compared with
     * localized strings, so matching follows the current locale's resources. Types 100 and 101 are
     * tested only after every title match.
     */
    private fun openOption(entity: PersonalListEntity) {
        val url = entity.getUrl()
        val title = entity.getTitle()
        entity.getRedirect()
        // Read here but used only in the web page branch at the end.
        val isShare = entity.isIs_share()
        if (TextUtils.equals(title, context.getString(R.string.tab_title_message))) {
            context.startActivity(Intent(context, ChatRoomListActivity::class.java))
        } else if (TextUtils.equals(title, context.getString(R.string.fans_group))) {
            context.startActivity(Intent(context, MyFansGroupActivity::class.java))
        } else if (TextUtils.equals(title, context.getString(R.string.vip_center))) {
            context.startActivity(Intent(context, NobleCenterActivity::class.java))
        } else if (TextUtils.equals(title, context.getString(R.string.e_coin_cash_in))) {
            // The event is reported before the activity starts, on every tap of this entry.
            StatisticsUtils.reportEvent("nav_left_cach_in")
            context.startActivity(Intent(context, CashInActivityEx::class.java))
        } else if (TextUtils.equals(title, context.getString(R.string.my_profit))) {
            StatisticsUtils.reportEvent("nav_left_profile")
            context.startActivity(Intent(context, MyProfitNewActivity::class.java))
        } else if (TextUtils.equals(entity.getTitle(), context.getString(R.string.free_flow))
        ) {
            // If this entry's URL is null the tap does nothing; otherwise the page opens in a
            // bottom dialog with ratio 1.0f.
            val brandUrl = entity.getUrl()
            if (brandUrl != null) {
                WebViewBottomDialog.Builder(fragment.childFragmentManager).setUrl(brandUrl).setRatio(1.0f)
                    .build()
                    .show()
            }
        } else if (entity.getType() == 100) {
            context.startActivity(Intent(context, UserGuardActivity::class.java))
        } else if (entity.getType() == 101) {
            StatisticsUtils.reportEvent("message_friends_search_btn")
            context.startActivity(Intent(context, InviteFriendsActivity::class.java))
        } else {
            if (url != null && url.startsWith("oupai://")) {
                val intent = Routers.resolve(context, url)
                intent.putExtra("extra_title", title)
                context.startActivity(intent)
            } else if (url != null && (url.startsWith("http") || url.startsWith("https") || url.startsWith("www."))) {
                val userInfo = AppLocalConfig.getUserInfo()
                // The dialog is used only when the title equals the attestation_name string and
                // the user info is missing or has no bound phone. Request code 111 and the URL are
                // passed on as given.
                if ((userInfo == null || !userInfo.isBindingPhone) && TextUtils.equals(
                        title,
                        context.getString(R.string.attestation_name)
                    )
                ) {
                    DialogUtils.showBindPhoneCertificationDialog(
                        fragment.requireActivity(),
                        111,
                        url
                    ).show()
                } else {
                    // Every other web URL opens through WebPageLauncher, with the entry's share
                    // flag, type 14 and the title.
                    WebPageLauncher.launch(
                        context, WebPageLauncher.Builder.create().url(url).share(isShare)
                            .type(14).title(title)
                    )
                }
            }
        }
    }

}
