package com.talteren.network.util

import com.lorvedor.sdk.network.EVBaseNetworkClient

/** The app's model name (last part of its package name), the folder of its downloaded resources. */
fun parseAppModel(): String = EVBaseNetworkClient.getContext().packageName.substringAfterLast('.')
