/*
 * Serializable class with no members, so instances carry no data beyond their type.
 */
package com.talteren.network.bean.cloud_event

import java.io.Serializable

class SendGiftEvent: Serializable {

}
