/*
 * Serializable batch of recipients held as parallel lists; nothing here checks that the lists
 * share one length.
 */
package com.lorvedor.module.livestudio.dialog.gift

import java.io.Serializable

class ToUsers(
        val vid: String? = null,
        val toName:List<String> ,
        val toHead: List<String>,
        val giftBizIds: List<String>,
        val seatindex: List<Int>,
        val everyOnePoint: List<IntArray>?
) : Serializable
