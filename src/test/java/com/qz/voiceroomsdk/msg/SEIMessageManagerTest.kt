/*
 * The test feeds byte arrays to SEIMessageManager.receiveData and reads the events it posts on its
 * eventFlow. The first test round-trips the companion encoders, so each encoded message maps to
 * one event, in order. The second writes text messages of the form code:payload:timestamp by hand
 * to show which ones are dropped and that an identical repeat posts nothing. receive idles the
 * main looper after each message, so events are delivered before the next message is fed.
 */
package com.qz.voiceroomsdk.msg

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import com.obtavo.app_base.BaseApplication

/** The SEI text messages the host sends are decoded into seat events, stale and repeated ones dropped. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class SEIMessageManagerTest {
    private val manager = SEIMessageManager()
    private val events = mutableListOf<Any>()

    init {
        // Observing in init captures every event from the first receive on.
        manager.eventFlow().observeForever { events += it }
    }

    private fun receive(bytes: ByteArray) {
        manager.receiveData(bytes)
        // Events reach the observer only when the main looper runs, so each receive idles it.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun encodedMessagesDecodeToTheirSeatEvents() {
        receive(SEIMessageManager.encodeSpeakingUsers(listOf("u1", "u2")))
        receive(SEIMessageManager.encodeMutedChange("u3"))
        receive(SEIMessageManager.encodeUnMutedChange("u3"))
        receive(SEIMessageManager.encodeSeatIndex("u4", 5))
        receive(SEIMessageManager.encodeOutChange("u4"))
        receive(SEIMessageManager.encodeControlWheat(2))
        receive(SEIMessageManager.encodeSpeakingUsers(emptyList()))

        assertEquals(listOf("u1", "u2"), (events[0] as VoiceSeatStateEvent.VoiceMicStatusChangeState).speakingUserIds)
        assertEquals("u3", (events[1] as VoiceSeatStateEvent.VoiceUserMutedState).userId)
        assertEquals("u3", (events[2] as VoiceSeatStateEvent.VoiceUserUnMutedState).userId)
        val seat = events[3] as VoiceSeatStateEvent.VoiceUserSeatIndexState
        // The user id and the seat index both survive the round trip: ("u4", 5).
        assertEquals("u4" to 5, seat.userId to seat.seatIndex)
        assertEquals("u4", (events[4] as VoiceSeatStateEvent.VoiceUserOutState).userId)
        // encodeControlWheat(2) comes back as type 2.
        assertEquals(2, (events[5] as VoiceSeatStateEvent.VoiceUserControlWheat).type)
        // nobody speaking: an empty list is sent as no list
        assertEquals(null, (events[6] as VoiceSeatStateEvent.VoiceMicStatusChangeState).speakingUserIds)
    }

    @Test
    fun staleRepeatedAndMalformedMessagesAreDropped() {
        // A current timestamp, so only the planned faults below cause drops.
        val now = System.currentTimeMillis()
        receive("a01:u1:12345".toByteArray())            // timestamp before 2001: dropped
        receive("u02:u1:$now".toByteArray())             // no "-seat": dropped
        receive("u03:x:$now".toByteArray())              // seat is not a number: dropped
        receive("a01:u1".toByteArray())                  // no timestamp: dropped
        // None of the four malformed messages posted an event.
        assertTrue(events.isEmpty())

        val muted = "a01:u9:$now".toByteArray()
        receive(muted)
        receive(muted)                                   // the same message again: dropped
        receive("u00:u9-3:$now".toByteArray())
        // Two events: one for the first message, none for its byte-identical repeat, one for the
        // seat message.
        assertEquals(2, events.size)
        val inState = events[1] as VoiceSeatStateEvent.VoiceUserInState
        // The "u9-3" payload splits on '-' into user u9 and seat 3.
        assertEquals("u9" to 3, inState.userId to inState.seatIndex)
    }
}
