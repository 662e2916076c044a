package com.yandex.messaging.internal.auth

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import subscriptions.Subscription2
import javax.inject.Inject

/**
 * The messenger user's authorization state, as the screens and controllers read it and listen to
 * it. Written from its callers; it follows the registration: a user registered with a signed-in account is
 * [AuthState.AuthorizedPassport], anyone else [AuthState.LimitedAnonymous]. The registration's credentials come on
 * the main thread, where the listeners hear of each change.
 */
class AuthorizationObservable @Inject constructor(
    registration: RegistrationController,
) : RegistrationController.RegistrationListener {

    enum class AuthState {
        AuthorizedPassport,
        LimitedPassport,
        Syncing,
        Upgrading,
        LimitedAnonymous,
    }

    private val state = MutableStateFlow(AuthState.LimitedAnonymous)

    val authState: AuthState
        get() = state.value

    fun currentState(): AuthState = state.value

    fun authStateFlow(): Flow<AuthState> = state

    /** The first state that is not a pending one (syncing or upgrading). */
    suspend fun awaitAuthState(): AuthState =
        state.first { it != AuthState.Syncing && it != AuthState.Upgrading }

    fun isAuthorized(): Boolean = state.value == AuthState.AuthorizedPassport

    fun isAuthorizedWithPhone(): Boolean = isAuthorized()

    /** Tells the listener the current state at once, then each change until the subscription closes. */
    fun subscribe(listener: AuthorizationListener): Subscription2 {
        listeners.add(listener)
        listener.onAuthStateChanged(state.value)
        return Subscription2 { listeners.remove(listener) }
    }

    fun addListener(listener: AuthorizationListener): Subscription2 = subscribe(listener)

    fun resolve(query: AuthStatusQuery): String? = query.statusOf(state.value)

    fun authState(query: AuthStatusQuery): String? = resolve(query)

    private val listeners = LinkedHashSet<AuthorizationListener>()

    init {
        registration.subscribe(this)?.let { state.value = stateOf(it) }
    }

    override fun onCredentialsChanged(credentials: AuthCredentials) {
        val newState = stateOf(credentials)
        if (state.value != newState) {
            state.value = newState
            listeners.toList().forEach { it.onAuthStateChanged(newState) }
        }
    }

    private fun stateOf(credentials: AuthCredentials): AuthState =
        if (credentials.isLoggedIn) AuthState.AuthorizedPassport else AuthState.LimitedAnonymous
}
