package com.obtavo.datalayer_public_related.net.jetpack

/** Posted when the server answers "-10" (the session is no longer valid). */
class LoginFailureEvent
