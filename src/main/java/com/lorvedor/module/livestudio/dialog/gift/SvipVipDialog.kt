/*
 * Presents VIP and SVIP perks in a centered dialog and sends the user to a purchase page. Two
 * fixed perk lists feed one grid adapter, and selectTab swaps both the highlighted tab and the
 * list shown. showWithTab sets the style and starting tab before the view exists, and
 * onViewCreated reads both to pick the background and the first tab. Submit closes this dialog and
 * opens a web bottom dialog whose cardId depends on the tab in view.
 */
package com.lorvedor.module.livestudio.dialog.gift

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import com.lorvedor.module.livestudio.DrawableIds
import com.lorvedor.module.livestudio.adapter.SvipDialogAdapter
import com.lorvedor.module.livestudio.bean.SvipDialogItem
import com.lorvedor.module.livestudio.databinding.DialogSvipVipBinding
import com.brivatix.ui.dialog.BaseCenterDialog
import com.talteren.bridge.dialog.agentweb.WebViewBottomDialog
import com.talteren.network.AppConfig

class SvipVipDialog : BaseCenterDialog() {

    private lateinit var mBinding: DialogSvipVipBinding

    /**
     * 1 picks the home background and 2 the gift background; only showWithTab changes it, so
     * showing the dialog any other way keeps 1.
     */
    private var style = 1
    /**
     * 1：vip 2：svip
     */
    private var currentTab = 1
    /**
     * One adapter serves both tabs; selectTab hands it whichever perk list is current.
     */
    private val svipAdapter by lazy {
        SvipDialogAdapter()
    }
    private val vipItems = arrayListOf<SvipDialogItem>().apply {

        // VIP 权益元素
        add(SvipDialogItem(DrawableIds.svip_d_item_vip_ls, "历史观看", false))
        add(SvipDialogItem(DrawableIds.svip_d_item_vip_tx, "头像标识", false))
        add(SvipDialogItem(DrawableIds.svip_d_item_vip_nc, "昵称标识", false))
        add(SvipDialogItem(DrawableIds.svip_d_item_vip_zj, "中奖翻倍", false))
        add(SvipDialogItem(DrawableIds.svip_d_item_vip_gq, "高清区免费看", false))
        add(SvipDialogItem(DrawableIds.svip_d_item_vip_zuojia, "专属座驾", false))
    }
    private val svipItems = arrayListOf<SvipDialogItem>().apply {

        // SVIP 权益元素
        add(SvipDialogItem(DrawableIds.svip_d_item_vip,"所有VIP特权"))

        add(SvipDialogItem(DrawableIds.svip_d_item_sx,"免费私信"))
        add(SvipDialogItem(DrawableIds.svip_d_item_qz,"圈子内容下载"))
        add(SvipDialogItem(DrawableIds.svip_d_item_zs,"专属礼物"))
        add(SvipDialogItem(DrawableIds.svip_d_item_ss,"超级说说"))
        add(SvipDialogItem(DrawableIds.svip_d_item_1080p,"1080P超清画面"))
    }

    /**
     * tab 1：vip 2：svip
     */
    fun showWithTab(fragmentManager: FragmentManager,tab:Int = 2) {
        // Call this before the view exists, because onViewCreated reads style and currentTab only
        // once. The tab defaults to 2, the SVIP list.
        this.style = 2
        this.currentTab = tab
        super.show(fragmentManager,SvipVipDialog::class.java.simpleName)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = DialogSvipVipBinding.inflate(inflater)

        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if(style == 1){
            mBinding.viewBg.setBackgroundResource(DrawableIds.svip_d_bg_home)
        }else if(style == 2){
            mBinding.viewBg.setBackgroundResource(DrawableIds.svip_d_bg_gift)
        }

        mBinding.vipTab.setOnClickListener {
            onVipTabClick(it)
        }
        mBinding.svipTab.setOnClickListener {
            onSvipTabClick(it)
        }
        mBinding.submit.setOnClickListener {
            onSubmitClick(it)
        }
        mBinding.close.setOnClickListener {
            onCloseClick(it)
        }

        mBinding.recyclerView.layoutManager = GridLayoutManager(context,3)
        mBinding.recyclerView.adapter = svipAdapter
        // Applies the starting tab, so the grid is filled before the first click.
        selectTab(currentTab)

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun onVipTabClick(view:View){
        selectTab(1)
    }

    private fun onSvipTabClick(view:View){
        selectTab(2)
    }
    private fun onSubmitClick(view:View){
        openPaymentDialog()
    }

    private fun onCloseClick(view: View) {
        dismissDialog()
    }
    /**
     * Records the tab for openPaymentDialog and clears the other tab's background. A value other
     * than 1 or 2 is stored but leaves the tabs and the list as they were.
     */
    private fun selectTab(tab:Int){
        currentTab = tab
        when(tab){
            1-> {
                mBinding.vipTab.setBackgroundResource(DrawableIds.svip_d_vip_bg)
                mBinding.svipTab.background = null

                svipAdapter.setNewInstance(vipItems)
            }
            2->{
                mBinding.vipTab.background = null
                mBinding.svipTab.setBackgroundResource(DrawableIds.svip_d_svip_bg)
                svipAdapter.setNewInstance(svipItems)
            }
        }
    }

    /**
     * Closes this dialog first, then opens the page from AppConfig.getBvUrl, using an empty URL if
     * that is null. cardId follows the tab in view: currentTab 2 sends "10000", and anything else
     * sends "0".
     */
    private fun openPaymentDialog(){
        dismissDialog()
        // 购买vip会员
        WebViewBottomDialog.Builder(parentFragmentManager)
            .setUrl(AppConfig.getBvUrl()?:"")
            .hideTitleBar()
            .addParam("cardId",if(currentTab==2){"10000"}else{"0"})
            .setHeightRatio(1.0f)
            .build()
            .show(parentFragmentManager,"WebViewBottomDialog")
    }


}
