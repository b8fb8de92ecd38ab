/*
 * Success callback for a seat change that ignores the result and does nothing.
 */
package com.qz.voiceroomsdk.model

val changeSeatSuccessHandler: (Any) -> Unit = {

}
