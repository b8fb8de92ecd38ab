/*
 * Shows a bottom sheet where the user steps through sound-and-light seat decorations one at a time
 * and acts on the one on display. The companion show sets the callback, avatar URL and bean list
 * before showing. onViewCreated then fills the carousel with URLs from AppResources, loads the
 * avatar and wires the two arrows and the action button. currentIndex is the shared cursor: the
 * arrow handlers move it with wraparound, and refreshView reads the bean at that index to set the
 * button label and price. onConfirmClick changes the beans' defaultFlag and own fields in place
 * and reports the action through SelectCallback.
 */
package com.qz.voiceroomsdk.dialog

import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brivatix.common.util.LogUtil
import com.brivatix.ui.dialog.BaseBottomDialog
import com.talteren.network.AppResources
import com.qz.voiceroomsdk.basic.SeatImageLoader
import com.qz.voiceroomsdk.bean.SoundLightCircleBean
import com.qz.voiceroomsdk.databinding.VsDialogDecorateWheatBinding
import com.qz.voiceroomsdk.utils.ClickThrottle
import com.qz.voiceroomsdk.view.LocalSVGAPlayerView
import app.res2.ResId
import app.res2.ResLayout

/**
 * 装饰上麦
 */
class DecorateWheatDialog : BaseBottomDialog() {

    private lateinit var binding: VsDialogDecorateWheatBinding
    private var callback: SelectCallback?=null
    private var userHead:String?=null
    private var soundLightCircleList:List<SoundLightCircleBean>?=null
    /**
     * Position of the decoration on display; it indexes both soundLightCircleList and the carousel
     * rows.
     */
    private var currentIndex=0

    /**
     * onConfirmClick calls at most one of these per press, after it has already updated the bean's
     * flags.
     */
    interface SelectCallback {
        fun onUseItem(item:SoundLightCircleBean)
        fun onBuyItem(item:SoundLightCircleBean)
        fun onSelectItem(item:SoundLightCircleBean)
    }

    private val adapter: BaseQuickAdapter<String, BaseViewHolder> by lazy { DecorareWheatAdapter() }

    companion object {
        /**
         * The fields are set on the new instance before show, so they are in place when
         * onViewCreated runs.
         */
        fun show(fragmentManager: FragmentManager, userHead: String, soundLightCicleListBean:List<SoundLightCircleBean>,
                 onSelectedCallback: SelectCallback
        ) {
            DecorateWheatDialog().apply {
                callback = onSelectedCallback
                this.userHead = userHead
                soundLightCircleList = soundLightCicleListBean
                show(fragmentManager, "DecorateWheatDialog")
            }
        }
    }


    private fun onPreviousClick(clickView: View) {
        // Wraps from the first item to the last: with three beans, index 0 becomes 2; with a null
        // list it stays 0.
        if (currentIndex==0){
            currentIndex=( soundLightCircleList?.size?.minus(1) ?: 0)
        }else{
            currentIndex--
        }
        refreshView()
        binding.recyclerView.scrollToPosition(currentIndex)
    }

    private fun onNextClick(clickView: View) {
        if (ClickThrottle.isDoubleClick()) {
            return
        }
        // Wraps from the last item to the first: with three beans, index 2 becomes 0.
        if (currentIndex==( soundLightCircleList?.size?.minus(1) ?: 0)){
            currentIndex=0
        }else{
            currentIndex++
        }
        refreshView()
        binding.recyclerView.scrollToPosition(currentIndex)
    }

    private fun onConfirmClick(clickView: View) {
        if (ClickThrottle.isDoubleClick()) {
            return
        }
        if (callback!=null){
            var item=soundLightCircleList!![currentIndex]

            // Three cases. A current default is cancelled: the flag is cleared, own is set and the
            // bean goes to onUseItem. An unowned item becomes the only default and goes to
            // onBuyItem. An owned non-default item becomes the only default and goes to
            // onSelectItem.
            if (item.defaultFlag || !item.own){
                //不是默认的 也不是自己的  点击就是 购买
                if (!item.defaultFlag && !item.own){
                    //进行设置默认操作 ，发起购买
                    soundLightCircleList?.forEach {
                        // Clearing every bean first leaves this item as the only one with
                        // defaultFlag set.
                        it.defaultFlag=false
                    }
                    item.defaultFlag=true
                    callback?.onBuyItem(item)
                    LogUtil.log("DecorateWheatDialog","购买是自己${item.own}默认${binding.btnIsComplete.text}")
                }else{
                    //点击是取消，进行设置默认为false ，发起取消使用 设置own为true
                    if (item.defaultFlag){
                        item.defaultFlag=false
                        item.own=true
                        callback?.onUseItem(item)
                    }
                }
            }else if (item.own && !item.defaultFlag){
                //是自己的  并且 并不是默认的 点击就是 发起使用
                soundLightCircleList?.forEach {
                    it.defaultFlag=false
                }
                item.defaultFlag=true
                callback?.onSelectItem(item)
                LogUtil.log("DecorateWheatDialog"," 选着是自己${item.own}默认${item.defaultFlag}")
            }
            // Redraws the button so its label matches the flags just changed.
            refreshView()
        }
    }

    fun refreshView() {
        val soundLightCircleBean=soundLightCircleList?.get(currentIndex)
        //是否是默认的状态
        val defaultFlag=soundLightCircleBean?.defaultFlag?:false
        //是否是自己的
        val ownFlag=soundLightCircleBean?.own?:false

      // A default bean shows the cancel text; otherwise an owned bean shows use and an unowned one
      // shows buy. For example, own=true and defaultFlag=false gives use.
      val btn=  if (defaultFlag){
            "取消"
        }else{
            if (ownFlag){
                "使用"
            }else{
                "购买"
            }
        }
        binding.btnIsComplete?.text=btn
        binding.tvUnAcomplete?.visibility=View.GONE
        binding.tvCoinNum?.visibility=View.VISIBLE
        binding.tvCoinNum?.text=soundLightCircleBean?.price?.toString()
    }

    override fun configureWindow(window: Window) {
        super.configureWindow(window)
        val params = window.attributes
        val screenHeight: Int = Resources.getSystem().displayMetrics.heightPixels
        // Half the full display height from system metrics, so a 2400 px screen gives a 1200 px
        // window.
        params.height = screenHeight / 2
        window.attributes = params
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding= VsDialogDecorateWheatBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        var urlList=ArrayList<String>()
        binding.recyclerView.adapter = adapter
        SeatImageLoader.loadImage(context,binding.deracoreHead,userHead)
        val linearLayoutManager: DecorateWheatLayoutManager =
            DecorateWheatLayoutManager(view.context)

        //水平排布
        binding.recyclerView.layoutManager = linearLayoutManager

        // Carousel rows are URLs from AppResources, and the arrow handlers scroll this same list
        // to currentIndex.
        urlList.addAll(AppResources.getUiFileUrls())
        adapter.addData(urlList);
        val activeButton = view.findViewById<TextView>(ResId.btn_is_complete)
        val previousButton = view.findViewById<ImageView>(ResId.iv_arrow_left)
        val nextButton = view.findViewById<ImageView>(ResId.iv_arrow_right)

        // Needs binding to be inflated already; this first call shows the bean at index 0.
        refreshView()

        previousButton.setOnClickListener {  onPreviousClick(it) }
        nextButton.setOnClickListener { onNextClick(it) }
        activeButton.setOnClickListener { onConfirmClick(it) }

    }

    inner class DecorareWheatAdapter : BaseQuickAdapter<String, BaseViewHolder>(ResLayout.vs_item_dialog_decorate_wheat) {
        /**
         * Each row plays its SVGA file on loop from its URL; a row without the player view is
         * skipped.
         */
        override fun convert(holder: BaseViewHolder, url: String) {

            LogUtil.log("DecorateWheatDialog",url)
            holder.getViewOrNull<LocalSVGAPlayerView>(ResId.decelerate_img)?.apply {
                playLooped(this@DecorareWheatAdapter.context, url){ _, _ -> }
            }
        }


    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
