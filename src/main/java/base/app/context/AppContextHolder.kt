package base.app.context

import android.content.Context
import com.lorvedor.sdk.network.EVBaseNetworkClient

/** The application context, for code that has no context of its own. */
object AppContextHolder {
    @JvmStatic fun getContext(): Context = EVBaseNetworkClient.getContext()
}
