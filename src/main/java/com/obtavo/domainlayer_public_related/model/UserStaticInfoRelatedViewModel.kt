package com.obtavo.domainlayer_public_related.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.talteren.bridge.utils.AppLocalConfig
import com.talteren.network.response.UserInfoEntity

/** App-wide holder of the current user's static info; every intent publishes the stored profile again. */
class UserStaticInfoRelatedViewModel : ViewModel() {
    val userInfo = MutableLiveData<UserInfoEntity?>()

    fun dispatch(intent: UserStaticInfoIntent) {
        if (intent == UserStaticInfoIntent.RefreshUserProperty) return refreshUserProperty()
        userInfo.postValue(AppLocalConfig.getUserInfo())
    }

    /** Reads the coin and diamond balances from the server into GiftCountStore, then runs [onDone] (on the main thread). */
    fun refreshUserInfo(onDone: (() -> Unit)?) {
        com.talteren.bridge.pay.WalletApi.api().asset(com.talteren.bridge.pay.WalletApi.params())
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe({
                app.user.data.store.GiftCountStore.UserPrivilegeHolder.update(it.ecoin, it.barley)
                onDone?.invoke()
            }, { })
    }

    /** Reads the user's property (balances, privileges) again; the result is posted as a UserProperty event. */
    /** Runs [block] once the balances are read again from the server. */
    fun runWithUserInfo(block: () -> Unit) = refreshUserInfo(block)

    fun refreshUserProperty() = data.user.property.manager.UserPropertyManager.refresh()

    companion object {
        private val shared by lazy { UserStaticInfoRelatedViewModel() }

        val instance: UserStaticInfoRelatedViewModel @JvmName("instanceProperty") get() = shared

        @JvmStatic
        fun getInstance(): UserStaticInfoRelatedViewModel = shared
    }
}
