package com.yandex.messaging.profile

import app.factories.ScopeProvider
import com.yandex.messaging.internal.MessengerMarker
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Holds the messenger's current profile component. Callers that need the profile before one is set
 * wait for it; a new profile replaces the old one for every later caller and for flow collectors.
 */
class ProfileHolder(scopeProvider: ScopeProvider) : MessengerMarker {

    private val scope = scopeProvider.createScope(true)
    private val profileState = MutableStateFlow<ProfileComponent?>(null)

    fun setProfile(profile: ProfileComponent) {
        profileState.value = profile
    }

    /** The current profile and each one that replaces it; emits nothing until a profile is set. */
    fun profileFlow(): Flow<ProfileComponent> = profileState.filterNotNull()

    suspend fun awaitProfileComponent(): ProfileComponent = profileFlow().first()

    /** Runs [block] on the main thread with the current profile, once there is one. */
    fun withProfile(block: (ProfileComponent) -> Unit) {
        scope.launch { block(awaitProfileComponent()) }
    }
}
