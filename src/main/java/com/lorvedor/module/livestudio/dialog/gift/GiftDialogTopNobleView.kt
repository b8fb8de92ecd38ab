/*
 * Top strip of the gift dialog that shows the viewer's noble status. On construction it inflates
 * its binding and shows the noble-open and rich-man buttons only when the matching AppConfig
 * values are non-empty. Callers then fill the status through setNoble and updateNobleInfo. They
 * also register lambdas for the open, more and rich-man buttons, and each click runs its lambda
 * with no other work.
 */
package com.lorvedor.module.livestudio.dialog.gift

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorvedor.module.livestudio.databinding.GiftDialogTopNobleBinding
import com.lorvedor.module.livestudio.ext.loadVipImage
import com.talteren.network.AppConfig
import core.common.config.user.NobleLevelHolder

class GiftDialogTopNobleView: ConstraintLayout {

    /**
     * Assigned in the init block, which runs after the super call of whichever secondary
     * constructor is used, so every constructor inflates the same layout.
     */
    private val mViewBinding: GiftDialogTopNobleBinding
    constructor(context: Context): super(context)
    constructor(context: Context, attrs: AttributeSet?): super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr)

    init {
        mViewBinding = GiftDialogTopNobleBinding.inflate(LayoutInflater.from(getContext()), this)
        val appConfig = AppConfig
        val nobleDesc = appConfig.getNobleDesc()
        if (nobleDesc.isNullOrEmpty()) {
            mViewBinding.nobleOpenBt.visibility = View.GONE
        } else {
            mViewBinding.nobleOpenBt.visibility = View.VISIBLE
        }
        val richManUrl = appConfig.getRichManUrl()
        if (richManUrl.isNullOrEmpty()) {
            mViewBinding.shView.visibility = View.GONE
        } else {
            mViewBinding.shView.visibility = View.VISIBLE
        }
    }


    fun setNoble(nobleLevel: Int) {
        // A level above zero shows the badge and the name from NobleLevelHolder, e.g. level 3
        // passes 3 to both. Zero or a negative level hides the badge, shows the join prompt and
        // leaves the badge's earlier level unchanged.
        if (nobleLevel > 0) {
            mViewBinding.nobleView.visibility = VISIBLE
            mViewBinding.nobleOpenZs.visibility = GONE
            mViewBinding.nobleView.setLevel(false, nobleLevel)
            mViewBinding.nobleName.text = NobleLevelHolder.instance.getNobleName(nobleLevel)
        } else {
            mViewBinding.nobleView.visibility = GONE
            mViewBinding.nobleOpenZs.visibility = VISIBLE
            mViewBinding.nobleName.text = "成为贵族"
        }
    }

    fun setOpenOnClickListener(call: () -> Unit) {
        mViewBinding.nobleOpenBt.setOnClickListener {
            onOpenClick(call, it)
        }
    }

    private fun onOpenClick(call: () -> Unit, view: View) {
        call.invoke()
    }

    /**
     * The value is shown as the amount still needed to upgrade, e.g. 500 reads as the prompt
     * followed by 500. The more button is only ever made visible here, never hidden.
     */
    fun updateNobleInfo(name: Int, value: Long) {
        mViewBinding.info.text = "升级还需${value}"
        mViewBinding.vipImg.loadVipImage(name)
        mViewBinding.giftTopNobleMore.visibility = View.VISIBLE
    }

    fun setMoreOnClickListener(call: () -> Unit) {
        mViewBinding.giftTopNobleMore.setOnClickListener {
            onMoreClick(call, it)
        }
    }

    private fun onMoreClick(call: () -> Unit, view: View) {
        call.invoke()
    }

    fun setShenHaoOnClickListener(call: () -> Unit) {
        mViewBinding.shBt.setOnClickListener {
            onShenHaoClick(call, it)
        }
    }

    private fun onShenHaoClick(call: () -> Unit, it: View) {
        call.invoke()
    }
}
