package com.yandex.messaging.profile

import app.auth3.AuthUid

/**
 * Told when the host application's account changes; a null uid means no account is signed in.
 */
interface ProfileSelectionListener {
    fun onProfileSelected(uid: AuthUid?)
}
