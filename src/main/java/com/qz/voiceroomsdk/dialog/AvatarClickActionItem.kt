package com.qz.voiceroomsdk.dialog

/** One item of an avatar action sheet: its text, icon and action. */
data class AvatarClickActionItem(var content: String, var iconRes: Int, val type: AvatarClickActionType)
