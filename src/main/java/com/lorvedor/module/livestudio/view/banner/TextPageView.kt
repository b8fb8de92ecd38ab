/*
 * Banner item that shows one text view, and callers set its text and background drawable directly.
 * show, hide and both click setters are empty, so the view stays as it was inflated.
 */
package com.lorvedor.module.livestudio.view.banner

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import com.lorvedor.sdk.viewlibrary.databinding.ViewTextPage2Binding

class TextPageView(context: Context) : FrameLayout(context),
    LiveBannerItem {
    private val binding = ViewTextPage2Binding.inflate(
        LayoutInflater.from(context),
        this
    )

    override val type: String
        get() = ""

    override fun show() {
    }

    override fun hide() {
    }

    /**
     * The drawable becomes the background of the text view itself, behind the text.
     */
    fun setImage(@DrawableRes resId:Int){
        binding.pageText.setBackgroundResource(resId)
    }

    fun setText(text:String){
        binding.pageText.text = text
    }

    override fun setBigImageClick(click: OnClickListener) {
    }

    override fun setSmallImageClick(click: OnClickListener) {
    }
}
