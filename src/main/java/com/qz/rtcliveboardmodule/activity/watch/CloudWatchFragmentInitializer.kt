/*
 * Creates a fresh CloudListenRoomFragment through its newInstance factory each time it is called.
 */
package com.qz.rtcliveboardmodule.activity.watch

import com.qz.voiceroomsdk.fragment.CloudListenRoomFragment

internal fun `CloudWatchFragmentInitializer`(): CloudListenRoomFragment {
    return CloudListenRoomFragment.newInstance()
}
