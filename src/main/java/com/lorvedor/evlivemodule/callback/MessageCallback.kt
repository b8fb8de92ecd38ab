/*
 * Delivers one text message to the listener through onMessage.
 */
package com.lorvedor.evlivemodule.callback

interface MessageCallback {
    fun onMessage(yypTxt: String)
}
