package com.lorvedor.sdk.viewlibrary.view.studio

/** Where the anchor's PK stands: none, waiting for a random or chosen opponent, inviting, connecting, in a PK. */
enum class PKStatus { NONE, RANDOM_PK_WAITING, DESIGNATE_PK_WAITING, PK_INVITING, PK_CONNECTING, CONNECTED }
