package com.lorvedor.sdk.network.util

import com.lorvedor.sdk.network.EVBaseNetworkClient

/** Reads a config file shipped in the app's assets. */
object ConfigTextProcessor {
    @JvmStatic
    fun readText(fileName: String): String =
        EVBaseNetworkClient.getContext().assets.open(fileName).bufferedReader(Charsets.UTF_8).use { it.readText() }
}
