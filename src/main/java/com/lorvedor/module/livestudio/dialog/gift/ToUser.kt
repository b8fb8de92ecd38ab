/*
 * Serializable gift recipient: optional vid, nickname and head, required toName.
 */
package com.lorvedor.module.livestudio.dialog.gift

import java.io.Serializable

class ToUser(
  val vid: String? = null,val toName: String,val toNickName:String?,val toHead: String?
): Serializable
