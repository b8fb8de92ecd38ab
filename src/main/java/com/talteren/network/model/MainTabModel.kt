package com.talteren.network.model

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.talteren.network.api.user.UserApi
import com.talteren.network.bean.MainTabFragmentEntry
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import network.base.BaseSessionApi
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Configuration of the home tabs and the "set a password" reminder of the home shell: the tab
 * configuration comes from app/home/tab/config, the password state from checkinitpassword.
 */
class MainTabModel : ViewModel() {
    interface Api {
        @FormUrlEncoded
        @POST("app/home/tab/config")
        fun tabConfig(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Observable<MainTabFragmentEntry>
    }

    /** The tab endpoint and the user API, with the session parameters. */
    private object Repo : BaseSessionApi<Api>() {
        override fun getServiceClass() = Api::class.java
        fun api() = getApi()
        fun userApi(): UserApi = network.host.NetworkFacade.getGatewayService().create(UserApi::class.java)
        fun params() = makeBasicParams()
    }

    private val disposables = CompositeDisposable()
    private val passwordState = MutableLiveData<Boolean>()
    private val mainTabEntry = MutableLiveData<MainTabFragmentEntry>()

    /** The loaded tab configuration (second-level pages of the home, follow and discovery tabs). */
    fun getMainTabEntry(): LiveData<MainTabFragmentEntry> = mainTabEntry

    /** Loads the tab configuration; a failed call leaves the pages on their built-in menus. */
    fun loadTabConfig() {
        disposables.add(Repo.api().tabConfig(Repo.params())
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ mainTabEntry.value = it }, { it.printStackTrace() }))
    }

    /** Asks whether the account has a password; the answer goes to [setPasswordState]. */
    fun checkSetPassword(activity: Activity) {
        disposables.add(Repo.userApi().checkInitPassword(Repo.params())
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                response.data?.takeIf { "ok" == response.code }?.let { passwordState.value = it.passwordSet }
            }, { it.printStackTrace() }))
    }

    fun setPasswordState(): LiveData<Boolean> = passwordState

    override fun onCleared() {
        disposables.clear()
    }
}
