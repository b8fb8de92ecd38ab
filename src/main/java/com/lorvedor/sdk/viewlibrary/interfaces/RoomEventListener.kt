package com.lorvedor.sdk.viewlibrary.interfaces

interface RoomEventListener {
    fun onNotify(userId: String?, showNotification: Boolean?)

    /**
     * Detailed form of onNotify; every argument is nullable.
     */
    fun onNotifyDetail(userId: String?, showNotification: Boolean?, showDialog: Boolean?, dialogDes: String?)
}
