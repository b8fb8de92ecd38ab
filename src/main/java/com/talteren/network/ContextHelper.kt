package com.talteren.network

import android.content.Context
import com.lorvedor.sdk.network.EVBaseNetworkClient

/** The application context the network stores open their preferences with. */
object ContextHelper {
    @JvmStatic
    fun getContext(): Context = EVBaseNetworkClient.getContext()
}
