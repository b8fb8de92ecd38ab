/*
 * Fetches the app configuration from the gateway and hands it to AppConfig. init must run first,
 * because start returns without sending a request while no context is stored. The request posts
 * the single form field platform=android to app/config and saves the parsed entity on success.
 */
package lib.service.core.config

import android.annotation.SuppressLint
import android.content.Context
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.talteren.network.AppConfig
import com.talteren.network.bean.AppConfigEntity
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import network.host.NetworkFacade
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** Keeps the app configuration (AppConfig) current: [init] takes the context, [start] loads the configuration from the server and stores it. */
@SuppressLint("StaticFieldLeak")
object ConfigInitializer {
    private interface Api {
        @FormUrlEncoded
        @POST("app/config")
        fun config(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Observable<AppConfigEntity>
    }

    private var context: Context? = null

    @JvmStatic
    fun init(context: Context) {
        // Keeps the application context, so the static field never holds an activity.
        this.context = context.applicationContext
    }

    @JvmStatic
    fun start() {
        if (context == null) return
        NetworkFacade.getGatewayService().create(Api::class.java).config(hashMapOf("platform" to "android"))
            .subscribeOn(Schedulers.io())
            .subscribe(object : ResponseObserver<AppConfigEntity, Any>() {
                // No observeOn is set, so this save runs on an io thread.
                override fun onSuccess(t: AppConfigEntity) = AppConfig.saveAppConfig(t)
            })
    }
}
