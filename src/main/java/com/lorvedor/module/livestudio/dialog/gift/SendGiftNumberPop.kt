/*
 * Shows an anchored drop-down of gift counts and reports the one the user picks. showWithCallback
 * positions the popup at the anchor, stores the callback, then fills a fresh list from the
 * configured sending options. A row click and the custom-count dialog both pass the chosen number
 * to that callback and close the popup. The binding comes from createContentView, and the callback
 * stays until the next showWithCallback replaces it.
 */
package com.lorvedor.module.livestudio.dialog.gift

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lorvedor.module.livestudio.adapter.SendGiftNumberAdapter
import com.lorvedor.module.livestudio.databinding.PopSendGiftNumbberBinding
import com.lorvedor.module.livestudio.dialog.CustomGiftNumberDialog
import com.brivatix.common.util.ScreenUtils
import com.talteren.network.AppConfig
import ui.widget.popup.base.core.anchor.BaseAnchorPopup

class SendGiftNumberPop(context: Context) : BaseAnchorPopup<SendGiftNumberPop>(context) {
    /**
     * Set by showWithCallback; the safe calls mean a pick is ignored while this is still null.
     */
    private var numberCallback: ((Int) -> Unit)? = null
    private lateinit var mBinding: PopSendGiftNumbberBinding



    init {
        mBinding.zdyTv.setOnClickListener{
            onCustomNumberClick(context,it)
        }

    }
    private fun onItemClick(
        sendGiftAdapter: SendGiftNumberAdapter,
        adapter: BaseQuickAdapter<*, *>, view: View, position: Int
    ) {
        numberCallback?.invoke(sendGiftAdapter.getItem(position).num)
        dismiss()

    }

    // Lets the user type a custom gift count
    private fun onCustomNumberClick(context:Context,view:View){
            // The number from this dialog goes through the same callback as a row pick and also
            // closes this popup.
            CustomGiftNumberDialog(context
            ) { it ->
                numberCallback?.invoke(it)
                dismiss()
            }
            .show()
    }

    fun showWithCallback(targetView: View, call:(Int)->Unit) {
        setAnchorView(targetView)
            .setEnterAnimation(null)
            .setExitAnimation(null)
            .setVerticalOffset(ScreenUtils.dp2px(context,10)).setDimAmount(0f)
        super.show()
        this.numberCallback = call
        // The reversed layout draws the first option at the bottom of the list.
        mBinding.recyclerView.layoutManager = LinearLayoutManager(context,LinearLayoutManager.VERTICAL,true)
        val adapter = SendGiftNumberAdapter()
        mBinding.recyclerView.adapter = adapter
        // A null options list leaves the rows empty, but the custom-count entry still works.
        AppConfig.getGiftSendingOptions()?.forEach {
            adapter.addData(it)
        }
        adapter.setOnItemClickListener { baseAdapter, itemView, position ->
            onItemClick(adapter,baseAdapter,itemView,position)
        }
    }





    override fun createContentView(): View {

        mBinding =  PopSendGiftNumbberBinding.inflate(LayoutInflater.from(context))
        return mBinding.root
    }


}
