/*
 * Holds a seat score parsed from type 2010 room messages.
 */
package com.qz.voiceroomsdk.msg

import java.io.Serializable

class GetRoomScore(var vid: String?, var score: Int?, var seatRecordId: Int, var cmd: String?) :
    Serializable
