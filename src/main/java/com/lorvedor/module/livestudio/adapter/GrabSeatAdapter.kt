/*
 * Shows a three-seat contributor ranking and turns a tap on a seat into one of two callbacks. The
 * list starts as three placeholder seats with indexes 1 to 3, value -1L and the name 虚位以待, and
 * updateData overwrites them by position when real beans arrive. On bind, each seat gets a
 * numbered frame and an avatar. On click, the tapped seat is compared with the seat the current
 * user holds, matched by name, and the adapter either reports a message through itemClickCallback
 * or hands the seat to getContributionSurpassInfoCallback.
 */
package com.lorvedor.module.livestudio.adapter

import android.text.TextUtils
import com.lorvedor.module.livestudio.DrawableIds
import com.lorvedor.module.livestudio.LiveStudioDrawables
import com.lorvedor.module.livestudio.adapter.base.BaseViewBindingAdapter
import com.lorvedor.module.livestudio.adapter.base.BaseViewBindingViewHolder
import com.lorvedor.module.livestudio.bean.message.ContributorListBean
import com.lorvedor.module.livestudio.bean.message.ContributorUser
import com.lorvedor.module.livestudio.bean.message.LiveBean
import com.lorvedor.module.livestudio.bean.message.SurpassInfoEntity
import com.lorvedor.module.livestudio.databinding.ItemGrabSeat2Binding
import com.lorvedor.module.livestudio.util.ActivityUtils
import com.lorvedor.sdk.network.session.UserSession
import com.lorvedor.sdk.viewlibrary.extension.loadImage
import com.lorvedor.sdk.viewlibrary.extension.loadImageRes
import lib.helper.base.resource.ResourceUtils

class GrabSeatAdapter(
    private val itemClickCallback: (bean: ContributorListBean, surpassInfo: SurpassInfoEntity?, msg: String, isCancel: Boolean) -> Unit,
    private val getContributionSurpassInfoCallback: (bean: ContributorListBean) -> Unit
) : BaseViewBindingAdapter<ContributorListBean, ItemGrabSeat2Binding>(
    //默认的三个空座位
    ArrayList<ContributorListBean>(3).apply {
        for (i in 0 until 3) {
            add(
                ContributorListBean(
                    i + 1, -1L, true,
                    ContributorUser(
                        "", "", "", "虚位以待", 0, 0, 0, 0, 0, false,
                        LiveBean("", 0), 0, 0, 0
                    )
                )
            )
        }
    }, ItemGrabSeat2Binding::class.java
) {

    override fun onBindViewHolder(
        holder: BaseViewBindingViewHolder<ItemGrabSeat2Binding>,
        position: Int
    ) {
        val context = holder.mContext
        val bean = getData()[position]
        val index = bean.index
        // Only indexes 1 to 3 get a frame looked up by resource name, so index 2 loads ic_list2;
        // any other index leaves whatever frame the recycled view last showed.
        if (index in 1..3) {
            holder.mViewBinding.itemGrabSeatHeadFrame.loadImageRes(
                ResourceUtils.getDrawableIdByName(context.resources, context, "ic_list$index")
            )
        }
        val user = bean.user
        // A stealth user always gets the mystery avatar, even when a logoUrl is present; an empty
        // url falls back to the default seat image.
        val url = when {
            user.stealth -> DrawableIds.ic_mystery_man
            !TextUtils.isEmpty(user.logoUrl) -> user.logoUrl
            else -> LiveStudioDrawables.ic_default_grab_seat
        }
        holder.mViewBinding.itemGrabSeatHead.loadImage(
            data = url, DrawableIds.somebody, DrawableIds.somebody
        )
        holder.itemView.setOnClickListener { view ->
            if (ActivityUtils.shouldInterceptClick(context)) return@setOnClickListener
            //点击座位，如果当前用户已经在某个座位上了
            var mySeat: ContributorListBean? = null
            // Seats are matched to the current user by name, and if several seats match, the loop
            // keeps the last one.
            val myNickName = UserSession.accessor.getUserName()
            for (seatBean in getData()) {
                if (TextUtils.equals(myNickName, seatBean.user.name)) {
                    mySeat = seatBean
                }
            }
            if (mySeat != null) {
                //已经在某个座位上了
                if (TextUtils.equals(bean.user.name, myNickName)) { //点击已经所在的座位则提示
                    itemClickCallback(bean, null, "你已经在座位上", true)
                    return@setOnClickListener
                }
                val mySeatIndex = mySeat.index
                // A lower index is a better rank. Seated at 1 and tapping seat 3 gives
                // 你已经是榜单第一名了！, while seated at 3 and tapping seat 1 falls through to the value
                // check below.
                if (mySeatIndex < bean.index) {
                    val myPositionName = when (mySeatIndex) {
                        1 -> "一"
                        2 -> "二"
                        3 -> "三"
                        else -> ""
                    }
                    val msg = "你已经是榜单第${myPositionName}名了！"
                    itemClickCallback(bean, null, msg, true)
                    return@setOnClickListener
                }
            }
            // This is reached only when the user holds no seat or taps a better-ranked seat.
            // Placeholder seats report a hint with isCancel false, and real seats ask for surpass
            // info.
            if (bean.value == -1L) {//礼物值为-1标识是默认的座位
                itemClickCallback(bean, null, "送送礼物就能上座哦", false)
            } else { //获取反超信息
                getContributionSurpassInfoCallback(bean)
            }
        }

    }

    fun updateData(newDataList: List<ContributorListBean>) {
        // An empty list keeps the current seats rather than clearing them.
        if (newDataList.isEmpty()) {
            return
        }
        val dataList = getData()
        var index = 0
        // Entries overwrite seats in order from position 0, so a single entry changes only
        // position 0 and positions 1 and 2 keep their earlier beans.
        newDataList.forEach { bean ->
            dataList[index] = bean
            index++
        }
        notifyDataSetChanged()
    }


}
