/*
 * A gift record of the catalogue with plain mutable fields. Counts and flags default to 0 or
 * false, and costType defaults to 1. Tab, animation type and evolve-animation type default to
 * null, as do the optional texts.
 */
package com.brivatix.resources.room.entities

/** A gift of the resource catalogue. */
class DBResourcesGiftEntity : java.io.Serializable {
    var id: Int = 0
    var type: Int = 0
    var tabId: Int? = null
    var name: String? = null
    var pic: String? = null
    var aniType: Int? = null
    var ani: String? = null
    var audio: String? = null
    var costType: Int = 1
    var cost: Int = 0
    var evolveAniType: Int? = null
    var evolveNum: Int = 0
    var evolveAni: String? = null
    var nobleLevel: Int = 0
    var guardianLevel: Int = 0
    var isUnion: Boolean = false
    var isHourRank: Boolean = false
    var subscript: String? = null
    var description: String? = null
    /** Selected in the gift panel (view state). */
    var check: Boolean = false
}
