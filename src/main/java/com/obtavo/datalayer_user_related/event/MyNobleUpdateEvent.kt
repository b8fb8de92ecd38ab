package com.obtavo.datalayer_user_related.event

/** Posted when the signed-in user's noble level changes. */
class MyNobleUpdateEvent(val nobleLevel: Int)
