package com.dorvilio.cycle.activity

import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.brivatix.common.util.ToastUtil
import com.obtavo.cycle.R
import com.obtavo.domainlayer_public_related.model.SendGiftRelatedViewModel
import com.talteren.network.bean.cycle.CycleDetailEntity

/** Sends the gift chosen for [data] (a row of the image browser) to its author. */
internal fun giftSentCallback(activity: CycleImageBrowseActivity, data: CycleDetailEntity): (String, String) -> Unit =
    { giftId, senderId ->
        ViewModelProvider(activity)[SendGiftRelatedViewModel::class.java]
            .sendGiftRelated(senderId, giftId, data.userInfo.userId.toString(), 0, data.id, "k")
    }

/** A gift sent to unlock [data] so it can be downloaded. */
internal fun giftPurchaseCallback(activity: CycleImageBrowseActivity, data: CycleDetailEntity): (String, String) -> Unit {
    activity.giftPending = true
    return giftSentCallback(activity, data)
}

/** Deletes the post the screen was opened for. */
internal fun deleteConfirmedCallback(activity: CycleImageBrowseActivity): () -> Unit =
    { activity.mViewModel.deleteProduct(activity.intent.getIntExtra("productId", 0)) }

/** Back from a topic's page: the author's posts are loaded again. */
internal fun tagClickListener(activity: CycleImageBrowseActivity, position: Int): (Int, Intent?) -> Unit =
    { _, _ -> activity.adapter?.notifyItemChanged(position) }

/** Saves the images of [data] (the row whose pager is [viewPager]). */
internal fun downloadDialogCallback(data: CycleDetailEntity, viewPager: ViewPager2?, activity: CycleImageBrowseActivity): () -> Unit =
    { activity.startDownload(data.imageListUrl.orEmpty()) }

/** Tells how many images reached the gallery. */
internal fun downloadCompleteCallback(activity: CycleImageBrowseActivity): (Int) -> Unit =
    { saved -> ToastUtil.show(activity, activity.getString(R.string.cycle_images_saved, saved)) }
