/*
 * Exposes the context from EVBaseNetworkClient.getContext() through a static accessor for Java and
 * Kotlin callers.
 */
package app.core.context.provider

import android.content.Context
import com.lorvedor.sdk.network.EVBaseNetworkClient

/** The application context. */
object ContextProvider {
    @JvmStatic
    fun getContext(): Context = EVBaseNetworkClient.getContext()
}
