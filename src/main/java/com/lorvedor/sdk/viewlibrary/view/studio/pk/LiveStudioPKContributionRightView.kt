/*
 * Mirrors the left contribution view for the right side: three avatar slots with rank labels 1 to
 * 3, the right-side placeholder seat image, and the same index-based filling. In that filling,
 * stealth users show the mystery image and missing entries show the placeholder.
 */
package com.lorvedor.sdk.viewlibrary.view.studio.pk

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorvedor.sdk.viewlibrary.R
import com.lorvedor.sdk.viewlibrary.databinding.ViewLiveStudioPkContributionRightBinding
import com.lorvedor.sdk.viewlibrary.extension.loadImage
import com.lorvedor.sdk.viewlibrary.view.studio.pk.bean.LiveStudioPKContributionUserEntity
import java.util.ArrayList

class LiveStudioPKContributionRightView constructor(
    context: Context, attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    /**
     * This is a plain resource id with no dependency on binding, so it can be declared before
     * binding and still be ready when init runs.
     */
    private val placeholderRes = R.drawable.right_seat_no_head

    private val binding: ViewLiveStudioPkContributionRightBinding =
        ViewLiveStudioPkContributionRightBinding.inflate(LayoutInflater.from(context), this)

    private val numberImages = arrayListOf<ImageView>().apply {
        add(binding.ivSupportRightNumber1)
        add(binding.ivSupportRightNumber2)
        add(binding.ivSupportRightNumber3)
    }

    private val hintViews = arrayListOf<TextView>().apply {
        add(binding.ivSupportRightNumberHint1)
        add(binding.ivSupportRightNumberHint2)
        add(binding.ivSupportRightNumberHint3)
    }


    init {
        var index = 0
        for (it in hintViews) {
            // Pre-increment makes the labels read 1, 2, 3.
            it.text = "${++index}"
        }
       for (it in numberImages) {
           it.loadImage(placeholderRes)
        }
    }

    /**
     * The parameter keeps the name leftContributionUserList, but it is this right view's list.
     * With one user, slot 0 gets an image and slots 1 and 2 show the placeholder. A null list
     * resets all three slots, and entries after the third are ignored.
     */
    fun bindContributionUsers(leftContributionUserList: ArrayList<LiveStudioPKContributionUserEntity>?) {
        var index = 0
        for (it in numberImages) {
            val item = index++
            if (leftContributionUserList != null) {
                if(item >= leftContributionUserList.size) {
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
