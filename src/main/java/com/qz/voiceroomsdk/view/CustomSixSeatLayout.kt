/*
 * Wraps an inflated six-seat layout and hands out its head, mute, start-chat, contribution, name,
 * number and talk-indicator views, so callers can fill a seat without touching the binding. Every
 * accessor reads from the one binding created at construction. The constructor requires a non-null
 * AttributeSet, so the view is built from XML or with attributes supplied.
 */
package com.qz.voiceroomsdk.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.qz.voiceroomsdk.databinding.VsCustomSixSeatViewBinding

/**
 * 麦位自定义布局
 */
class CustomSixSeatLayout @JvmOverloads constructor(context: Context,attributeSet: AttributeSet,defStyleAttr: Int=0,defStyleRes: Int=0) : ConstraintLayout(context,attributeSet,defStyleAttr,defStyleRes) {
    /**
     * Inflated with attachToParent true, so the layout's children are added directly under this
     * ConstraintLayout during construction and exist before any accessor is called.
     */
    private val binding: VsCustomSixSeatViewBinding =
        VsCustomSixSeatViewBinding.inflate(LayoutInflater.from(context), this, true)

    fun getHeadView(): ImageView = binding.imgHead

    fun getMuteView(): ImageView = binding.ivMute

    fun getStartChatView(): TextView = binding.tvStartChat

    fun getContributeView(): TextView = binding.atvContributeValue

    fun getTvNameView(): TextView = binding.tvName

    fun getTvNumView(): TextView = binding.tvNumber

    fun getTalkImgView(): ImageView = binding.ivTalkImg

    fun getTalkSvgView(): LocalSVGAPlayerView = binding.ivTalkSvg

    // The same views as properties, the form the six-seat adapter reads them in.
    @get:JvmName("headViewProperty") val headView: ImageView get() = binding.imgHead
    /**
     * Each property needs its own JVM getter name because the default getter, such as getMuteView,
     * would have the same JVM signature as the matching function above and the class would not
     * compile.
     */
    @get:JvmName("muteViewProperty") val muteView: ImageView get() = binding.ivMute
    @get:JvmName("startChatViewProperty") val startChatView: TextView get() = binding.tvStartChat
    @get:JvmName("contributeViewProperty") val contributeView: TextView get() = binding.atvContributeValue
    @get:JvmName("tvNameViewProperty") val tvNameView: TextView get() = binding.tvName
    @get:JvmName("tvNumViewProperty") val tvNumView: TextView get() = binding.tvNumber
    @get:JvmName("talkImgViewProperty") val talkImgView: ImageView get() = binding.ivTalkImg
    @get:JvmName("talkSvgViewProperty") val talkSvgView: LocalSVGAPlayerView get() = binding.ivTalkSvg
}
