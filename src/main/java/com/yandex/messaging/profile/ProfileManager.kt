package com.yandex.messaging.profile

import app.auth3.AuthUid
import com.yandex.messaging.internal.auth.MessengerRegistration
import javax.inject.Inject

/**
 * The profile's account as the host application selects it (ProfileSwitcher's caller): the messenger environment
 * follows the selected account and is kept for the next start, and the account is registered with the messenger's
 * server.
 */
internal class ProfileManager @Inject constructor(
    private val environmentHolder: MessengerEnvironmentHolder,
    private val registration: MessengerRegistration,
) {
    fun setAuthUid(uid: AuthUid?) {
        environmentHolder.setEnvironment(uid)
        registration.onAccountSelected(uid)
    }
}
