/*
 * Tracks whether the device has a usable connection and publishes it as a UI state: HiddenState
 * when the active network reports connected, VisibleState otherwise, and null until the first
 * check. A coroutine in the activity scope watches how many collectors the state flow has. It
 * registers a ConnectivityManager callback and emits a fresh state when collectors appear, and
 * unregisters the callback when they drop to zero or the scope ends. Each network event from the
 * callback launches a new coroutine that recomputes the state and emits it.
 */
package com.yandex.passport.internal.sloth

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import com.yandex.passport.common.coroutine.CoroutineScopes
import com.yandex.passport.common.logger.LogLevel
import com.yandex.passport.common.logger.PassportLogger
import com.yandex.passport.sloth.ui.SlothNetworkStatus
import com.yandex.passport.sloth.ui.UiState
import android.net.NetworkRequest
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

internal class NetworkStatusProvider @Inject constructor(
    private val activity: Activity,
    private val coroutineScopes: CoroutineScopes
) : SlothNetworkStatus {

    /**
     * The null start value means no check has run yet; the first real value is emitted once a
     * collector causes the callback to be registered.
     */
    private val stateFlow = MutableStateFlow<UiState?>(null)
    private val networkCallback: NetworkChangeCallback = NetworkChangeCallback()

    private val connectivityManager =
        activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    private val networkRequest: NetworkRequest = NetworkRequest.Builder()
        .build()

    private val networkState: StateFlow<UiState?> = stateFlow.asStateFlow()

    init {
        // the network callback stays registered only while the state flow has subscribers

        coroutineScopes.activityScope(activity).launch {
            // This flag is local to the watching coroutine, so it is only read and written there;
            // it stops a change such as 1 to 2 subscribers from registering the same callback
            // twice.
            var isRegistered = false

            try {
                stateFlow.subscriptionCount.collect { count ->
                    if (count > 0) {
                        if (isRegistered) return@collect
                        if (PassportLogger.isEnabled) {
                            PassportLogger.log(LogLevel.DEBUG, null, " networkStatus.onSubscription")
                        }
                        isRegistered = true
                        // Registered only for the first subscriber; a later one finds it registered.
                        connectivityManager.registerNetworkCallback(networkRequest, networkCallback)
                        // Emitting at registration lets a new collector see the current state
                        // without waiting for a network event; tryEmit on a MutableStateFlow does
                        // not fail.
                        stateFlow.tryEmit(computeCurrentState())
                    } else {
                        if (PassportLogger.isEnabled) {
                            PassportLogger.log(LogLevel.DEBUG, null, "networkStatus.onCompletion $isRegistered")
                        }
                        if (isRegistered) {
                            isRegistered = false
                            connectivityManager.unregisterNetworkCallback(networkCallback)
                        }
                    }
                }
            } finally {
                // Runs when the collection ends, for example when the activity scope is cancelled
                // while collectors remain, so the callback is not left registered after the
                // watcher stops.
                if (isRegistered) {
                    isRegistered = false
                    connectivityManager.unregisterNetworkCallback(networkCallback)
                }
            }
        }
    }

    private fun refreshState() {
        // Network callbacks do not emit directly; each one launches its own coroutine in the
        // activity scope, which does the emit.
        coroutineScopes.activityScope(activity).launch {
            stateFlow.emit(computeCurrentState())
        }
    }

    private fun computeCurrentState(): UiState {
        // A thrown exception or a null network info both count as disconnected, so this never
        // throws and always yields a state.
        val connected = runCatching { connectivityManager.activeNetworkInfo }.getOrNull()?.isConnected ?: false
        return stateFor(connected)
    }

    /**
     * For example, connected = false maps to VisibleState and connected = true maps to
     * HiddenState.
     */
    private fun stateFor(connected: Boolean) = when (connected) {
        true -> UiState.HiddenState
        false -> UiState.VisibleState
    }

    override fun getNetworkStatusFlow() = networkState

    inner class NetworkChangeCallback : ConnectivityManager.NetworkCallback() {

        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            refreshState()
        }

        override fun onLost(network: Network) {
            super.onLost(network)
            refreshState()
        }

        override fun onUnavailable() {
            super.onUnavailable()
            refreshState()
        }
    }
}
