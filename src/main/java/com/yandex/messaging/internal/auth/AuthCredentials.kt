package com.yandex.messaging.internal.auth

import app.auth3.AuthUid
import com.yandex.messaging.internal.net.AuthHeader

/**
 * Who the messenger talks to the server as: the user's messenger guid, their account, and the
 * session header requests carry; [isLoggedIn] is false for an anonymous (unregistered) session.
 */
class AuthCredentials(
    val personalGuid: String,
    val user: AuthUid,
    val session: AuthHeader,
    val isLoggedIn: Boolean
)
