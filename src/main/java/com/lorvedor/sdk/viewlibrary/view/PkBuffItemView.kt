package com.lorvedor.sdk.viewlibrary.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.talteren.network.bean.pk.LiveStudioPkBuffEntity

/** One buff of a PK side with the seconds it still lasts. */
class PkBuffItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {
    fun setBuffTime(buff: LiveStudioPkBuffEntity) {
        text = "${buff.remainSeconds}s"
    }
}
