/*
 * Creates a new VoiceRoomWatchFragment through its newInstance factory on each call.
 */
package com.qz.rtcliveboardmodule.activity.watch

import com.qz.voiceroomsdk.fragment.VoiceRoomWatchFragment

private fun `VoiceRoomWatchFragmentInitializer`(): VoiceRoomWatchFragment =
    VoiceRoomWatchFragment.newInstance()
