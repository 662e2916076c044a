/*
 * Tracks the active profile's authorization state and turns it into a short code for waiting
 * callbacks. At construction it collects the profile flow on the main dispatcher. Each new profile
 * cancels the previous auth-state collection and starts a new one, so only the latest profile's
 * states reach onAuthStateChanged. Auth callbacks fire as soon as a state with a code arrives,
 * while result callbacks fire only from onResult. Both sets are cleared after firing, so each
 * callback runs once.
 */
package com.yandex.messaging.calls

import android.app.Activity
import android.content.Intent
import com.yandex.messaging.AppMetricaReporter
import com.yandex.messaging.internal.auth.AuthorizationObservable.AuthState
import com.yandex.messaging.profile.ProfileComponent
import com.yandex.messaging.profile.ProfileHolder
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import listeners.ListenerSet
import app.factories.ScopeProvider as CoroutineScopes

class AuthResultHandler @Inject constructor(
    private val profileHolder: ProfileHolder,
    private val analytics: AppMetricaReporter,
    coroutineScopes: CoroutineScopes,
) : CallResultListener {

    /**
     * Collection of the current profile's auth states; it is replaced on every profile change.
     */
    private var profileJob: Job? = null
    /**
     * Last state seen, read by onResult; null until the first emission.
     */
    private var authState: AuthState? = null
    private val authCallbacks: ListenerSet<(String) -> Unit> = ListenerSet()
    private val resultCallbacks: ListenerSet<(String) -> Unit> = ListenerSet()

    init {
        // Main.immediate is inherited by the nested launch, so state handling and callback
        // invocation run on the main thread.
        coroutineScopes.getGlobalScope().launch(Dispatchers.Main.immediate) {
            profileHolder.profileFlow().collect(ProfileChangeCollector(this))
        }
    }

    private inner class ProfileChangeCollector(private val scope: CoroutineScope) :
        FlowCollector<ProfileComponent> {

        override suspend fun emit(value: ProfileComponent) {
            onProfileChanged(value)
        }

        suspend fun onProfileChanged(profile: ProfileComponent) {
            // Cancelling first stops a stale profile from overwriting authState after a switch.
            profileJob?.cancel()
            profileJob = scope.launch {
                profile.authorizationObservable.authStateFlow().collect(AuthStateCollector())
            }
        }
    }

    private inner class AuthStateCollector : FlowCollector<AuthState> {

        override suspend fun emit(value: AuthState) {
            collectAuthState(value)
        }

        suspend fun collectAuthState(authState: AuthState) {
            onAuthStateChanged(authState)
        }
    }

    private fun onAuthStateChanged(authState: AuthState?) {
        this.authState = authState

        if (authState != null) {
            // Syncing and Upgrading map to null, so callbacks stay queued until a settled state
            // arrives.
            toStateCode(authState)?.let {
                authCallbacks.forEach { callback ->
                    callback.invoke(it)
                }
                authCallbacks.clear()
            }
        }
    }

    private fun toStateCode(authState: AuthState): String? {
        return when (authState) {
            AuthState.Syncing -> null
            AuthState.Upgrading -> null
            AuthState.LimitedAnonymous -> "L"
            AuthState.LimitedPassport -> "Lu"
            AuthState.AuthorizedPassport -> "U"
        }
    }

    override fun onResult(resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            // A successful result counts as passport login. This also flushes authCallbacks with
            // "U" and makes the code below "U".
            onAuthStateChanged(AuthState.AuthorizedPassport)
        }

        // On a non-OK result the last known state is reported. If that state is null or transient,
        // resultCallbacks stay registered.
        authState?.let { state ->
            toStateCode(state)?.let {
                resultCallbacks.forEach { callback ->
                    callback.invoke(it)
                }
                resultCallbacks.clear()
            }
        }

    }
}
