/*
 * Fetches the login help content from the account repository on the io scheduler and posts it to
 * loginProblemLiveData on the main thread.
 */
package com.qz.video.livedata.viewmodel.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.talteren.network.bean.login.LoginProblemWrapperEntity
import com.talteren.network.repository.account.AccountRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/** Help for users who cannot log in, loaded on request. */
class LoginViewModel : ViewModel() {
    private val loginProblemLiveData = MutableLiveData<LoginProblemWrapperEntity>()

    fun getLoginProblemLiveData(): LiveData<LoginProblemWrapperEntity> = loginProblemLiveData

    fun requestLoginProblem() {
        AccountRepository.getLoginProblem()
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<LoginProblemWrapperEntity, Any>() {
                // Only a successful reply reaches the LiveData, and failures are left to
                // ResponseObserver's own handling. Each call starts a new request and posts again.
                override fun onSuccess(t: LoginProblemWrapperEntity) {
                    loginProblemLiveData.value = t
                }
            })
    }
}
