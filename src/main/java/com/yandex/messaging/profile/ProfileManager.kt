package com.yandex.messaging.profile

import app.auth3.AuthUid
import javax.inject.Inject

/**
 * The profile's account as the host application selects it (ProfileSwitcher's caller): the messenger environment
 * follows the selected account and is kept for the next start. Signing the account in to the messenger (its token
 * and registration on the messenger's server) is not built, so the profile's authorization stays as it is.
 */
internal class ProfileManager @Inject constructor(
    private val environmentHolder: MessengerEnvironmentHolder,
) {
    fun setAuthUid(uid: AuthUid?) {
        environmentHolder.setEnvironment(uid)
    }
}
