/*
 * Runs phone login in two steps. sendVerifyCode asks for a REGISTER-type code and posts the
 * returned SMSEntity, and the screen then passes its smsId with the typed code to loginBySms. Both
 * requests run on the io scheduler and report on the main thread, where failures are shown through
 * toast. A successful login hands the session to loginBySession, and loginResultLiveData gets true
 * or false from its callbacks, or false when the request itself fails.
 */
package com.qz.video.livedata.viewmodel.login

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.brivatix.common.util.ToastUtil
import com.lorvedor.sdk.network.observer.ApiCallback
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.BaseResponse
import com.lorvedor.sdk.network.response.FailResponse
import com.qz.video.activity_new.utils.loginBySession
import com.talteren.network.bean.LoginEntity
import com.talteren.network.bean.SMSEntity
import com.talteren.network.repository.account.AccountRepository
import com.talteren.network.repository.enums.SMSType
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/** Login by phone: asks for an SMS code, then logs in with it. */
class LoginByVerificationCodeViewModel(application: Application) : AndroidViewModel(application) {
    private val smsLiveData = MutableLiveData<SMSEntity>()
    private val loginResultLiveData = MutableLiveData<Boolean>()

    /** The SMS sent for the phone (its smsId is needed to log in). */
    fun getSmsLiveData(): LiveData<SMSEntity> = smsLiveData

    /** Each login attempt's result: true once the session and profile are stored. */
    fun getLoginResultLiveData(): LiveData<Boolean> = loginResultLiveData

    fun sendVerifyCode(phone: String, countryCode: String) {
        // The country code is sent with an underscore appended, so "44" becomes "44_".
        AccountRepository.sendSmsCode("${countryCode}_", phone, SMSType.REGISTER)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ApiCallback<SMSEntity>() {
                override fun onSuccess(result: SMSEntity?) {
                    // A successful reply without a body posts nothing, so the screen gets no smsId
                    // to log in with.
                    result?.let { smsLiveData.value = it }
                }

                override fun onFail(response: BaseResponse<SMSEntity>?) {
                    toast(response?.message)
                }

                override fun onOtherError(e: Throwable) {
                    toast(e.message)
                }
            })
    }

    fun loginBySms(smsId: Int, code: String, userName: String) {
        AccountRepository.loginBySms(smsId, code, userName)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<LoginEntity, Any>() {
                override fun onSuccess(t: LoginEntity) {
                    // The login reply supplies only a session id and a name. loginBySession
                    // finishes the login, and its two callbacks decide which result is posted.
                    loginBySession(getApplication(), t.sessionId, t.name,
                        { loginResultLiveData.value = true }, { loginResultLiveData.value = false })
                }

                override fun onFail(failResponse: FailResponse<Any>?) {
                    toast(failResponse?.message)
                    loginResultLiveData.value = false
                }

                override fun onOtherError(e: Throwable) {
                    toast(e.message)
                    loginResultLiveData.value = false
                }
            })
    }

    /**
     * Null or empty messages are skipped, so a failure without text shows no toast at all.
     */
    private fun toast(message: String?) {
        if (!message.isNullOrEmpty()) ToastUtil.show(getApplication(), message)
    }
}
