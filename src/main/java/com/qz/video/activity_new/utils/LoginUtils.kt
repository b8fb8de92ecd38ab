/*
 * Finishes a session login through two overloads, and the shorter one delegates with a no-op
 * failure callback. The full one records the IM account and asks the gateway's UserModel.Api for
 * the simple user info on the io scheduler. It handles the result on the main thread. On success
 * the profile is saved with the name and session before onSuccess runs. On either kind of failure
 * the session is unbound and the message is toasted before onFail runs.
 */
package com.qz.video.activity_new.utils

import android.content.Context
import com.brivatix.common.util.ToastUtil
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.talteren.bridge.model.UserModel
import com.talteren.bridge.utils.AppLocalConfig
import com.talteren.network.response.UserInfoEntity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import network.host.NetworkFacade

/**
 * Finishes a login that produced a session: binds it, loads the user's profile and stores both
 * (AppLocalConfig.login); onSuccess then gets the profile. A failure is shown as a toast and
 * leaves the app logged out.
 */
fun loginBySession(context: Context, sessionId: String?, name: String?, onSuccess: (UserInfoEntity) -> Unit) {
    // The empty onFail still leaves the unbinding and the toast to the full overload.
    loginBySession(context, sessionId, name, onSuccess) {}
}

fun loginBySession(
    context: Context, sessionId: String?, name: String?, onSuccess: (UserInfoEntity) -> Unit, onFail: () -> Unit
) {
    // The toasts use the application context, so the callbacks do not depend on the caller's
    // Context staying alive.
    val appContext = context.applicationContext
    AppLocalConfig.setImAccount(sessionId, name)
    // A null session or name is sent as an empty string.
    NetworkFacade.getGatewayService().create(UserModel.Api::class.java)
        .getSimpleUserInfo(hashMapOf("sessionid" to (sessionId ?: ""), "name" to (name ?: "")))
        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        .subscribe(object : ResponseObserver<UserInfoEntity, Any>() {
            override fun onSuccess(t: UserInfoEntity) {
                // Saved before onSuccess, so the callback already finds the profile in
                // AppLocalConfig.
                AppLocalConfig.login(name, sessionId, t)
                onSuccess(t)
            }

            // A failure reported by the server and a transport or parsing error end the same way.
            override fun onFail(failResponse: FailResponse<Any>?) {
                NetworkFacade.unbindSession()
                ToastUtil.show(appContext, failResponse?.message)
                onFail()
            }

            // Errors outside the normal failure response, such as a network exception, show the
            // throwable's message.
            override fun onOtherError(e: Throwable) {
                NetworkFacade.unbindSession()
                ToastUtil.show(appContext, e.message)
                onFail()
            }
        })
}
