package network.core.http.gateway

import network.host.NetworkFacade
import retrofit2.Retrofit

/** The gateway Retrofit (host resolved from the host config on each call). */
fun getGwRetrofit(): Retrofit = NetworkFacade.getGatewayService()
