/*
 * Shared log tag, the simple class name of PcmToAacUtils, used by encoder logging.
 */
package com.qz.voiceroomsdk.utils

val TAG = PcmToAacUtils::class.java.simpleName
