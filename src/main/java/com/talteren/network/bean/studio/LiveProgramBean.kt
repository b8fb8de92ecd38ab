/*
 * Serializable programme entry holding an icon id, a required title, an audit value and a mutable
 * programmes id.
 */
package com.talteren.network.bean.studio

import java.io.Serializable

class LiveProgramBean(
    val iconId: Int = 0,
    val title: String,
    val audit: Int = 0,
    var programmesId: Int = 0
) : Serializable
