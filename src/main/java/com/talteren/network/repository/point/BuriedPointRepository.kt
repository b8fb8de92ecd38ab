/*
 * Both uploads post the same two fields, the session and the caller's JSON text, to different
 * StatisticsApi endpoints. Network work runs on the IO scheduler and results are delivered on the
 * main thread.
 */
package com.talteren.network.repository.point

import com.lorvedor.sdk.network.session.UserSession
import com.talteren.network.api.StatisticsApi
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import network.host.NetworkFacade

/** Uploads batches of analytics points (JSON lists of {position, count[, type]}). */
object BuriedPointRepository {
    private fun api(): StatisticsApi = NetworkFacade.getGatewayService().create(StatisticsApi::class.java)

    /**
     * The JSON is passed through as a string with no parsing or checking. A null session becomes
     * an empty string.
     */
    private fun params(json: String): HashMap<String, Any?> =
        hashMapOf("sessionid" to (UserSession.getSession() ?: ""), "points" to json)

    @JvmStatic
    fun uploadClickPoints(json: String): Observable<Any> =
        api().reportClick(params(json)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    /**
     * Same form as uploadClickPoints, but sent through reportTouch.
     */
    @JvmStatic
    fun uploadPoints(json: String): Observable<Any> =
        api().reportTouch(params(json)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
}
