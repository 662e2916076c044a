/*
 * Keeps the messenger environment chosen for an account in memory and in preferences, so it
 * outlives the in-memory field.
 */
package com.yandex.messaging.profile

import app.auth3.AuthUid
import com.yandex.messaging.MessengerEnvironment
import com.yandex.messaging.sdk.EnvironmentProvider
import javax.inject.Inject

internal class MessengerEnvironmentHolder @Inject constructor(
    private val environmentProvider: EnvironmentProvider,
    private val profilePreferences: ProfilePreferences
) {

    private var environment: MessengerEnvironment? = null

    val messengerEnvironment: MessengerEnvironment
        get() {
            // Tries the cached value, then the saved one, then the provider's environment for no
            // uid; reading never fills the cache.
            return environment
                ?: return profilePreferences.environment()
                ?: environmentProvider.environment(null)
        }

    fun setEnvironment(uid: AuthUid?) {
        val newEnvironment = environmentProvider.environment(uid)
        environment = newEnvironment
        profilePreferences.setEnvironment(newEnvironment)
    }
}
