/*
 * A singleton event with no payload; the fragment reloads from page 0 on receipt.
 */
package com.dorvilio.video.event

import java.io.Serializable

object EventAttention:Serializable
