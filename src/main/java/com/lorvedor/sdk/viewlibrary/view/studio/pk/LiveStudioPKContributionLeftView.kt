/*
 * Shows three contributor avatar slots on the left side, each with a rank label. Init numbers the
 * labels 1 to 3 and puts the placeholder seat image in every slot. bindContributionUsers then
 * fills the slots by list index: a stealth user gets the mystery image, any other user gets their
 * avatar, and slots with no matching entry fall back to the placeholder.
 */
package com.lorvedor.sdk.viewlibrary.view.studio.pk

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorvedor.sdk.viewlibrary.R
import com.lorvedor.sdk.viewlibrary.databinding.ViewLiveStudioPkContributionLeftBinding
import com.lorvedor.sdk.viewlibrary.extension.loadImage
import com.lorvedor.sdk.viewlibrary.view.studio.pk.bean.LiveStudioPKContributionUserEntity
import java.util.ArrayList

class LiveStudioPKContributionLeftView constructor(
    context: Context, attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    private val binding: ViewLiveStudioPkContributionLeftBinding =
        ViewLiveStudioPkContributionLeftBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Slot order matches list index: slot 0 shows the first entry of the bound list.
     */
    private val numberImages = arrayListOf<ImageView>().apply {
        add(binding.ivSupportLeftNumber1)
        add(binding.ivSupportLeftNumber2)
        add(binding.ivSupportLeftNumber3)
    }

    private val hintViews = arrayListOf<TextView>().apply {
        add(binding.ivSupportLeftNumberHint1)
        add(binding.ivSupportLeftNumberHint2)
        add(binding.ivSupportLeftNumberHint3)
    }

    companion object {
        private val placeholderRes = R.drawable.left_seat_no_head
    }

    init {
        var index = 0
        for (it in hintViews) {
            // Pre-increment makes the labels read 1, 2, 3 rather than starting from 0.
            it.text = "${++index}"
        }
        for (it in numberImages) {
            it.loadImage(placeholderRes)
        }
    }

    /**
     * Every slot is redrawn on each call, so stale avatars are replaced. For example, with two
     * users slots 0 and 1 get images and slot 2 reverts to the placeholder; entries after the
     * third are ignored; a null list resets all three slots.
     */
    fun bindContributionUsers(leftContributionUserList: ArrayList<LiveStudioPKContributionUserEntity>?) {
        var index = 0
        for (it in numberImages) {
            val item = index++
            if (leftContributionUserList != null) {
                if (item >= leftContributionUserList.size) {
                    it.loadImage(placeholderRes)
                }else {
                    val data = leftContributionUserList[item]
                    if (data.isStealth) {
                        it.loadImage(R.drawable.ic_mystery_man)
                    } else {
                        // The !! throws if a non-stealth entry has a null avatar.
                        it.loadImage(data.avatar!!)
                    }
                }
            } else {
                it.loadImage(placeholderRes)
            }
        }
    }

}
