/*
 * Encodes voice-seat state changes as colon-separated text of command, argument and timestamp, and
 * decodes received bytes back into VoiceSeatStateEvent values set on eventFlow(). The companion
 * encoders produce the bytes. receiveData drops repeats found in a bounded history and passes new
 * text to dispatchMessage, which checks the timestamp and picks the event by the command field.
 * The history list is the only state and is emptied in onCleared.
 */
package com.qz.voiceroomsdk.msg

import com.brivatix.common.util.LogUtil
import com.brivatix.common.util.NumberUtils
import com.brivatix.common.util.TimeUtils
import com.obtavo.datalayer_public_related.net.jetpack.BaseViewModel

class SEIMessageManager : BaseViewModel() {

    // 最近处理过的消息，用于去重
    private val recentMessages = ArrayList<String>()

    private fun dispatchMessage(msg: String) {
        val data = msg.split(":")
        if (data.isEmpty()) return
        // A message with fewer than three fields gets -1 here, which the check below rejects.
        val timestamp = if (data.size >= 3) {
            NumberUtils.parseLong(data[2], -1L)
        } else -1L
        // 丢弃时间戳无效的消息
        if (timestamp < 1000000000000) return
        // Recorded before the command is matched, so unknown commands and malformed seat arguments
        // also count as seen.
        recentMessages.add(msg)
        if (recentMessages.size > 100) recentMessages.removeAt(0)
        val dataType = data[0]
        val dataArg = if (data.size > 1) data[1] else ""
        when (dataType) {
            SEICommand.VoiceUserMicStatusChange.command -> {
                // For example "cmd:a,b:ts" from encodeSpeakingUsers gives the list [a, b]; an
                // empty user list encodes as "cmd::ts", whose empty argument becomes null.
                eventFlow().value = VoiceSeatStateEvent.VoiceMicStatusChangeState(
                    SEICommand.VoiceUserMicStatusChange,
                    if (dataArg.isEmpty()) null else dataArg.split(","),
                    timestamp
                )
            }
            SEICommand.VoiceUserMutedChange.command -> eventFlow().value =
                VoiceSeatStateEvent.VoiceUserMutedState(
                    SEICommand.VoiceUserMutedChange,
                    dataArg,
                    timestamp
                )
            SEICommand.VoiceUserUnMutedChange.command -> eventFlow().value =
                VoiceSeatStateEvent.VoiceUserUnMutedState(
                    SEICommand.VoiceUserUnMutedChange,
                    dataArg,
                    timestamp
                )
            SEICommand.VoiceUserInChange.command -> {
                // The argument is "userId-seatIndex", as encodeSeatIndex writes it; "u1-3" yields
                // u1 and 3, with -1 as the parse default for the index, and an argument without a
                // dash posts nothing.
                val seatInfo = dataArg.split("-")
                if (seatInfo.size < 2) return
                eventFlow().value = VoiceSeatStateEvent.VoiceUserInState(
                    SEICommand.VoiceUserInChange,
                    seatInfo[0],
                    NumberUtils.parseInt(seatInfo[1], -1),
                    timestamp
                )
            }
            SEICommand.VoiceUserSeatIndex.command -> {
                val seatInfo = dataArg.split("-")
                if (seatInfo.size < 2) return
                eventFlow().value = VoiceSeatStateEvent.VoiceUserSeatIndexState(
                    SEICommand.VoiceUserSeatIndex,
                    seatInfo[0],
                    NumberUtils.parseInt(seatInfo[1], -1),
                    timestamp
                )
            }
            SEICommand.VoiceUserOutChange.command -> eventFlow().value =
                VoiceSeatStateEvent.VoiceUserOutState(SEICommand.VoiceUserOutChange, dataArg, timestamp)
            SEICommand.VoiceControlWheat.command -> {
                // A non-integer seat index posts no event.
                val seatIndex = dataArg.toIntOrNull() ?: return
                eventFlow().value = VoiceSeatStateEvent.VoiceUserControlWheat(seatIndex)
            }

        }
    }

    fun receiveData(data: ByteArray) {
        // Kotlin decodes this as UTF-8, matching the toByteArray calls in the encoders; the exact
        // text, timestamp included, is the deduplication key.
        val msg = String(data)
        if (!recentMessages.contains(msg)) {
            dispatchMessage(msg)
            System.out.println("fclfcl=====$msg")
        }
    }

    companion object {
        fun encodeSpeakingUsers(uids: List<String>?): ByteArray {
            val uidBuffer = StringBuffer()
            uids?.forEach { uidBuffer.append(it).append(",") }
            // Drops the trailing comma left by the loop; a null or empty list leaves the argument
            // empty.
            if (uidBuffer.isNotEmpty()) uidBuffer.deleteCharAt(uidBuffer.length - 1)
            val timestamp = TimeUtils.now()
            return (SEICommand.VoiceUserMicStatusChange.command + ":" + "$uidBuffer" + ":" + "$timestamp").toByteArray()
        }

        fun encodeMutedChange(userId: String): ByteArray {
            val timestamp = TimeUtils.now()
            val sendMsg =
                (SEICommand.VoiceUserMutedChange.command + ":" + "$userId" + ":" + "$timestamp")
            LogUtil.MsgLog("SEIMessageManager", sendMsg)
            return sendMsg.toByteArray()
        }

        fun encodeUnMutedChange(userId: String): ByteArray {
            val timestamp = TimeUtils.now()
            return (SEICommand.VoiceUserUnMutedChange.command + ":" + "$userId" + ":" + "$timestamp").toByteArray()
        }

        fun encodeOutChange(userId: String): ByteArray {
            val timestamp = TimeUtils.now()
            return (SEICommand.VoiceUserOutChange.command + ":" + "$userId" + ":" + "$timestamp").toByteArray()
        }

        fun encodeSeatIndex(userId: String, seatIndex: Int): ByteArray {
            val timestamp = TimeUtils.now()
            // The dash-joined argument is the form dispatchMessage splits for seat messages.
            return (SEICommand.VoiceUserSeatIndex.command + ":" + "$userId" + "-" + "$seatIndex" + ":" + "$timestamp").toByteArray()
        }

        fun encodeControlWheat(seatIndex: Int): ByteArray {
            val timestamp = TimeUtils.now()
            return (SEICommand.VoiceControlWheat.command + ":" + "$seatIndex" + ":" + "$timestamp").toByteArray()
        }
    }

    override fun onCleared() {
        super.onCleared()
        recentMessages.clear()
    }
}
