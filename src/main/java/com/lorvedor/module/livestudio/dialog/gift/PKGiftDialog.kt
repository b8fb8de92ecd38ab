/*
 * Shows a bottom-sheet gift picker for a PK session, embedding a GiftFragment that reports the
 * user's choice back through the GiftEmptyListener callbacks. The chosen gift is stored, and the
 * confirm button is enabled only when the server's PK gift list has an entry with that gift id
 * whose availability window contains the current server time. That list is fetched asynchronously
 * after the view is created, so the button is re-evaluated both on selection and when the list
 * arrives. Confirming only passes the dialog and gift to the builder's callback. The balance
 * labels render from the cached user property at start and again whenever a UserProperty event is
 * published.
 */
package com.lorvedor.module.livestudio.dialog.gift

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.databinding.DialogGiftPkBinding
import com.lorvedor.module.livestudio.fragment.gift.GiftEmptyListener
import com.lorvedor.module.livestudio.fragment.gift.GiftFragment
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.brivatix.common.util.LogUtil
import com.brivatix.common.util.ScreenUtils
import com.brivatix.common.util.TimeUtils
import com.brivatix.common.util.ToastUtil
import com.brivatix.resources.room.entities.DBResourcesGiftEntity
import com.brivatix.ui.dialog.BaseBottomDialog
import com.talteren.bridge.model.UserModel
import com.talteren.bridge.pay.RechargeLauncher
import com.talteren.network.bean.PackageGift
import com.talteren.network.bean.pk.PkGiftEntity
import com.talteren.network.repository.PkRepository as PKRepository
import com.obtavo.datalayer_user_related.bean.UserProperty
import com.obtavo.domainlayer_public_related.model.UserStaticInfoIntent
import com.obtavo.domainlayer_public_related.model.UserStaticInfoRelatedViewModel
import com.obtavo.lib_flow_event_bus.EventBusCore
import com.obtavo.lib_flow_event_bus.FlowEventBusApplicationScopeViewModelProvider
import app.user.data.store.GiftCountStore.UserPrivilegeHolder
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers

/**
 * The private constructor means instances come from PKGiftDialogBuilder.build(), which supplies
 * the fragment manager, the list request tag and the confirm callback.
 */
class PKGiftDialog private constructor(private val builder: PKGiftDialogBuilder) :
    BaseBottomDialog(builder.fragmentManager), GiftEmptyListener {

    private val userModel by lazy { ViewModelProvider(this).get(UserModel::class.java) }

    private lateinit var viewBinding: DialogGiftPkBinding

    companion object {
        private val TAG: String = PKGiftDialog::class.java.simpleName
    }


    /**
     * Null until onGiftSelected runs, which keeps the confirm button disabled.
     */
    private var selectedGift: DBResourcesGiftEntity? = null

    private val handler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * Starts empty and is replaced by the response data on success; a null here is treated by
     * updateConfirmButton as having no match.
     */
    private var pkGiftList: ArrayList<PkGiftEntity>? = ArrayList()

    private var pkGiftListDisposable: Disposable? = null


    override fun getDimAmount(): Float? {
        return 0.1f
    }

    override fun configureWindow(window: Window) {
        // 获取Dialog的布局参数
        val layoutParams = window.attributes
        // Anchors the window at the bottom-end corner, which only shows a difference when the
        // width is narrower than the screen.
        layoutParams.gravity = Gravity.BOTTOM or Gravity.END
        // 设置为全屏宽度
        layoutParams.width = if (ScreenUtils.isPad(requireActivity())) {
            ScreenUtils.screenWidth(requireContext())
        } else {
            WindowManager.LayoutParams.MATCH_PARENT
        }

        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT
        window.setAttributes(layoutParams)
        // Transparent window background, so only the layout draws; dimming comes from the 0.1
        // returned by getDimAmount.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = DialogGiftPkBinding.inflate(inflater)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // tab 11 holds the PK gifts
        val giftFragment = GiftFragment.newInstance(position = 0, giftId = 11, selectGiftId = null, scrollListener = {})
        // A new GiftFragment is added each time the view is created, and it fills flGiftView.
        childFragmentManager.beginTransaction()
            .add(viewBinding.flGiftView.id, giftFragment)
            .commit()
        // commit() is asynchronous, so the listener is attached before the fragment is actually
        // added.
        giftFragment.setGiftListener(this)

        // Taps on the root container close the dialog; child views that handle their own clicks do
        // not reach this.
        viewBinding.clRoot.setOnClickListener {
            dismiss()
        }
        viewBinding.btnRecharge.setOnClickListener { RechargeLauncher.launch(requireActivity(), true) }
        viewBinding.btnConfirm.setOnClickListener {
            // The dialog is not dismissed here; the callback receives the dialog so the caller can
            // close it.
            sendSelectedGift()
        }
        // Shows the cached balance at once, then requests a property refresh; the observer below
        // re-renders when the new UserProperty arrives, until the dialog reaches DESTROYED.
        refreshBalance()
        UserStaticInfoRelatedViewModel.instance.dispatch(UserStaticInfoIntent.RefreshUserProperty)
        FlowEventBusApplicationScopeViewModelProvider.getViewModel(EventBusCore::class.java)
            .observeEvent(
                this,
                UserProperty::class.java.name,
                Lifecycle.State.DESTROYED,
                Dispatchers.Main.immediate,
                false
            ) { _: UserProperty -> refreshBalance() }

        // The button is re-evaluated on selection and when this list arrives.
        loadPkGiftList(builder.tag)
    }


    /**
     * Builds "label:value" strings from the cached property, e.g. an ecoin of 500 gives the coin
     * label followed by ":500".
     */
    private fun refreshBalance() {
        val userPrivilege = UserPrivilegeHolder.getUserProperty()
        viewBinding.tvBalance.text = String.format(
            "%s:%s",
            context?.getString(R.string.default_coin_amount_get),
            userPrivilege.ecoin.toString()
        )
        viewBinding.tvDiamonds.text = String.format(
            "%s:%s",
            context?.getString(R.string.diamonds),
            userPrivilege.barley.toString()
        )
    }

    private fun sendSelectedGift() {
        // No-op when nothing is selected or no callback was set.
        selectedGift?.let { builder.callback?.invoke(this, it) }
    }

    /**
     * Example: entries for gift 5 with windows (100, 200) and (300, 400) at server time 150 give
     * true then false, so the button ends disabled; both bounds are exclusive, so time exactly 100
     * also disables.
     */
    private fun updateConfirmButton() {
        val selectedGift = selectedGift;
        if (selectedGift != null) {
            var result = false
            val list = pkGiftList
            if (list != null) {
                // 以最后一个匹配的PK礼物是否在可用时间内为准
                for (entity in list) {
                    if (entity.goodsId == selectedGift?.id) {
                        val time = TimeUtils.getServerTimeMillis();
                        if (time > entity.availableStartTime && time < entity.availableEndTime) {
                            result = true
                        } else {
                            result = false
                        }
                    }
                }
            }
            viewBinding.btnConfirm.isEnabled = result
        } else {
            viewBinding.btnConfirm.isEnabled = false
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        handler?.removeCallbacksAndMessages(null)
    }

    override fun onDestroyView() {
        // Disposing here keeps a late list response from touching viewBinding after the view is
        // destroyed.
        pkGiftListDisposable?.dispose()
        super.onDestroyView()
    }


    /**
     * Fluent builder; callback and tag are readable by the dialog but settable only through the
     * chained methods.
     */
    class PKGiftDialogBuilder(val fragmentManager: FragmentManager) {
        var callback: ((PKGiftDialog, DBResourcesGiftEntity) -> Unit)? = null
            private set
        var tag: String? = null
            private set

        fun build(): PKGiftDialog {
            return PKGiftDialog(this)
        }

        fun tag(tag: String?): PKGiftDialogBuilder {
            this.tag = tag
            return this
        }

        fun callback(callback: ((PKGiftDialog, DBResourcesGiftEntity) -> Unit)?): PKGiftDialogBuilder {
            this.callback = callback
            return this
        }
    }

    override fun onGiftSent(giftsBean: DBResourcesGiftEntity) {
    }

    /**
     * Selection shows the preview view with the gift's data and recomputes whether confirm is
     * allowed.
     */
    override fun onGiftSelected(giftsBean: DBResourcesGiftEntity) {
        selectedGift = giftsBean
        updateConfirmButton()
        viewBinding.viewGift.visibility = View.VISIBLE
        viewBinding.viewGift.setData(giftsBean)
    }

    override fun onPackageGiftSelected(packageGift: PackageGift) {

    }

    override fun onGiftsRefreshed() {

    }

    private fun loadPkGiftList(tag: String?) {
        // Request runs on the IO scheduler and is observed on the main thread because onNext
        // touches views; on error it is only logged, leaving the list empty and confirm disabled.
        pkGiftListDisposable = PKRepository.getPkGiftList(tag).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    it.printStackTrace()
                    LogUtil.print(this.tag, "获取礼物异常：$it")
                },

                onComplete = {},

                onNext = {
                    if (it.isSuccess){
                        pkGiftList = it.data
                        updateConfirmButton()
                    }else{
                        // Server-side failures surface as a toast using the application context,
                        // so no dialog context is needed.
                        ToastUtil.show(EVBaseNetworkClient.appContext, it.message)
                    }

                }
            )

    }

}
