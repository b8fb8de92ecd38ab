/*
 * Shows a round-stroked avatar with an optional VIP badge. Init reads the vip flag and stroke
 * style from styled attributes and android:src from the raw attribute set, then applies them to
 * the head image. Badge visibility comes from setIsVip or setCertification, whichever is called
 * last, and setPhoto loads an image URL with a default head placeholder. Detaching cancels and
 * clears any auto-hide timer and task.
 */
package com.lorvedor.sdk.viewlibrary.view

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorvedor.sdk.viewlibrary.R
import com.lorvedor.sdk.viewlibrary.databinding.ViewUserPhotoBinding
import com.brivatix.commen.util.TextUtil
import com.brivatix.common.util.LogUtil
import com.talteren.network.AppConfig
import common.base.ui.image.loader.ImageLoader2
import java.util.Timer
import java.util.TimerTask

class UserPhotoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {
    private val viewBinding =
        ViewUserPhotoBinding.inflate(LayoutInflater.from(context), this, true)

    private var autoHideTimer: Timer? = null
    private var autoHideTask: TimerTask? = null
    val namespace = "http://schemas.android.com/apk/res/android"
    var mIsVip = false
    var mVipSvga = false
    var strokeWidth = 0
    var strokeColor = 0

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.UserPhotoView)
        // The user_vip attribute is read as an int, and only the value 1 counts as VIP.
        mIsVip = array.getInt(R.styleable.UserPhotoView_user_vip, 0) == 1
        mVipSvga = array.getBoolean(R.styleable.UserPhotoView_user_vip_svga, false)
        strokeWidth = array.getInt(R.styleable.UserPhotoView_stroke_width, 0)
        strokeColor = array.getColor(R.styleable.UserPhotoView_stroke_color, resources.getColor(com.lorvedor.sdk.viewlibrary.R.color.color_white))
        // The android:src value is looked up by namespace, with zj_head_n_img as the fallback;
        // with null attrs the image is left untouched.
        attrs?.getAttributeResourceValue(namespace, "src", R.mipmap.zj_head_n_img)?.let {
            viewBinding.viewUserPhotoHead.setImageResource(it)
        }
        viewBinding.viewUserPhotoHead.strokeWidth = strokeWidth.toFloat()
        viewBinding.viewUserPhotoHead.strokeColor = ColorStateList.valueOf(strokeColor)
        // This sets the starting badge visibility, which later setIsVip or setCertification calls
        // replace.
        setIsVip(mIsVip)
        array.recycle()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        autoHideTask?.cancel()
        autoHideTask = null
        autoHideTimer?.cancel()
        autoHideTimer = null
        LogUtil.log("onDetachedFromWindow", UserPhotoView::class.java.name)
    }

    /**
     * vip的勋章
     */
    fun setCertification(certificationId: String?) {
        // The badge shows only when the ID parses to a positive number; it is then bound to the
        // certification that AppConfig finds for that ID.
        if(0 < TextUtil.parseInt(certificationId)){
            viewBinding.viewUserPhotoVip.visibility = VISIBLE
            DynamicVipView.bind(viewBinding.viewUserPhotoVip, AppConfig.findCertificationById(certificationId))
        }else{
            viewBinding.viewUserPhotoVip.visibility = GONE
        }
    }

    fun setIsVip(isVip: Boolean) {
        this.mIsVip = isVip
        viewBinding.viewUserPhotoVip.visibility = if (isVip) VISIBLE else GONE
    }

    /**
     * The default head image serves as the placeholder while url loads.
     */
    fun setPhoto(url: String?) {
        ImageLoader2
            .load(viewBinding.viewUserPhotoHead, url, R.mipmap.zj_head_n_img)
    }

}
