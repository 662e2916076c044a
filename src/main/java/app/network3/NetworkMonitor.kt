/*
 * Reports default-network connectivity as a stream of booleans and runs a callback when the
 * connection returns. observeNetworkStatus wraps a ConnectivityManager callback in a cold flow
 * that registers on collection and unregisters when the collector is cancelled. isConnected
 * supplies the starting value, and collectWhenConnected builds on the flow to react only to later
 * changes.
 */
package app.network3

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import app.network8.hasActiveConnection
import app.system.getConnectivityManager
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

class NetworkMonitor @Inject constructor(
    @ApplicationContext private val context: Context,
) {

    companion object {

        private const val DEBOUNCE_DELAY_MS = 1000L
    }

    private val connectivityManager =
        context.getConnectivityManager()

    fun isConnected(): Boolean =
        connectivityManager.hasActiveConnection()

    /**
     * Each collector gets its own callback. debounce keeps only the last value after 1000 ms of
     * quiet, so quick off-on flapping yields one value. onStart comes after debounce, so the
     * current state is emitted without delay, and distinctUntilChanged drops repeats.
     */
    fun observeNetworkStatus(): Flow<Boolean> = callbackFlow {
        val callback = object : ConnectivityManager.NetworkCallback() {

            override fun onCapabilitiesChanged(
                network: Network,
                capabilities: NetworkCapabilities,
            ) {
                val isInternetAvailable =
                    capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                // trySend does not suspend, as these callbacks run outside a coroutine.
                trySend(isInternetAvailable)
            }

            override fun onAvailable(network: Network) {
                trySend(true)
            }

            override fun onLost(network: Network) {
                trySend(false)
            }
        }

        connectivityManager.registerDefaultNetworkCallback(callback)

        awaitClose {
            connectivityManager.unregisterNetworkCallback(callback)
        }
    }
        .debounce(DEBOUNCE_DELAY_MS)
        .onStart { emit(isConnected()) }
        .distinctUntilChanged()

    /**
     * Because of distinctUntilChanged, onRestored runs once for each change from false to true.
     * Collection lasts until scope is cancelled.
     */
    fun collectWhenConnected(
        scope: CoroutineScope,
        onRestored: () -> Unit,
    ) {
        // Skip the initial state so only later changes are reported
        observeNetworkStatus()
            .drop(1)
            .onEach { restored -> if (restored) onRestored() }
            .launchIn(scope)
    }
}
