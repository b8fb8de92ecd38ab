package com.lorvedor.module.livestudio.adapter

import androidx.viewbinding.ViewBinding

/** A button of the room's right-side list: its [type] and its ready view [binding]. */
class OptionItem<VB : ViewBinding>(val type: MiddleRightIconOptionType, val binding: VB)
