package com.lorvedor.sdk.viewlibrary.view.studio.pk

/** Who looks at a PK: the room's anchor or a watcher. */
enum class PKViewAction { ANCHOR, WATCHER }
