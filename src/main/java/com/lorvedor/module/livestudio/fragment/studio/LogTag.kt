package com.lorvedor.module.livestudio.fragment.studio

/** Log tag of the studio fragments. */
internal const val LogTag = "LiveStudio"
