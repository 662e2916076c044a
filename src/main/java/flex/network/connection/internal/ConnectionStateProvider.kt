/*
 * Tracks whether the device has a usable network connection and reports it as a NetworkState.
 * Callers forward connectivity events (capabilities changed, network lost, link properties
 * changed) to the provider, which hands each one to a single ConnectionStateSource chosen on first
 * use. The callback-based source keeps the last mapped state and updates it from each event. If
 * building that source throws SecurityException, a legacy source is used instead, which re-reads
 * the active NetworkInfo on every call. Every method returns the resulting state, so a caller gets
 * the new value in the same call that reports the event.
 */
package flex.network.connection.internal

import android.net.ConnectivityManager
import android.net.LinkProperties
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.os.Build
import connectivity.NetworkState
import errors.ErrorReporter
import flex.network.connection.NetworkConnectionStatus
import java.util.concurrent.atomic.AtomicReference

internal class ConnectionStateProvider(
    connectivityManager: ConnectivityManager,
    private val connectionReporter: ErrorReporter
) {
    /**
     * Built on the first call to any method and kept for the provider's lifetime. The
     * SecurityException can come from the callback source's init, which queries the active network
     * and its capabilities.
     */
    private val stateSource: ConnectionStateSource by lazy {
        try {
            ConnectionStateSource.CallbackStateSource(connectivityManager)
        } catch (e: SecurityException) {
            // The failure is reported on every API level except 31, where it is dropped without a
            // report. The fallback to the legacy source happens either way.
            if (Build.VERSION.SDK_INT != 31) {
                connectionReporter.report(
                    type = "SecurityException",
                    message = "Security exception occured while obtaining state in ${this::class.simpleName}",
                    source = "NetworkConnectionAdapter.platformState",
                    cause = e
                )
            }
            ConnectionStateSource.LegacyStateSource(connectivityManager)
        }
    }

    /**
     * Neither source reads the network argument. The callback source returns its cached state, and
     * the legacy source queries whatever network is active.
     */
    fun getState(network: Network) =
        stateSource.getState(network)

    fun onCapabilitiesChanged(
        network: Network,
        networkCapabilities: NetworkCapabilities
    ) = stateSource.onCapabilitiesChanged(network, networkCapabilities)

    fun onNetworkLost(network: Network) =
        stateSource.onNetworkLost(network)

    fun onLinkPropertiesChanged(network: Network, linkProperties: LinkProperties) =
        stateSource.onLinkPropertiesChanged(network, linkProperties)

    private sealed interface ConnectionStateSource {
        fun getState(network: Network): NetworkState

        fun onCapabilitiesChanged(
            network: Network,
            networkCapabilities: NetworkCapabilities
        ): NetworkState

        fun onNetworkLost(network: Network): NetworkState

        fun onLinkPropertiesChanged(
            network: Network, linkProperties: LinkProperties
        ): NetworkState

        class CallbackStateSource(
            private val connectivityManager: ConnectivityManager
        ) : ConnectionStateSource {
            private val mapper = CapabilityStateMapper()
            /**
             * Starts as DISCONNECTED. AtomicReference makes a value set from a callback thread
             * visible to getState on another thread.
             */
            private val currentState =
                AtomicReference(NetworkState(NetworkConnectionStatus.DISCONNECTED))

            /**
             * Replaces the initial DISCONNECTED only when an active network exists. A null
             * capabilities result still maps to DISCONNECTED.
             */
            init {
                val activeNetwork = connectivityManager.activeNetwork
                if (activeNetwork != null) {
                    val capabilities = connectivityManager.getNetworkCapabilities(activeNetwork)
                    currentState.set(mapper.mapCapabilities(capabilities))
                }
            }

            override fun getState(network: Network): NetworkState {
                return currentState.get()
            }

            override fun onCapabilitiesChanged(
                network: Network,
                networkCapabilities: NetworkCapabilities
            ): NetworkState {
                val state = mapper.mapCapabilities(networkCapabilities)
                currentState.set(state)
                return state
            }

            /**
             * The network argument is not compared with the active one, so a loss reported for any
             * network sets DISCONNECTED.
             */
            override fun onNetworkLost(network: Network): NetworkState {
                val state = NetworkState(NetworkConnectionStatus.DISCONNECTED)
                currentState.set(state)
                return state
            }

            /**
             * Link property changes leave the cached state untouched; the current value is
             * returned as is.
             */
            override fun onLinkPropertiesChanged(
                network: Network,
                linkProperties: LinkProperties
            ): NetworkState {
                return currentState.get()
            }
        }

        // Holds no state. Each query and event re-reads the active NetworkInfo and ignores the
        // event's arguments, so the result reflects the active network at the moment of the call.
        @Suppress("DEPRECATION")
        class LegacyStateSource(
            private val connectivityManager: ConnectivityManager
        ) : ConnectionStateSource {
            private val mapper = InfoStateMapper()

            private fun getCurrentState(): NetworkState {
                val networkInfo = connectivityManager.activeNetworkInfo
                return mapper.mapNetworkInfo(networkInfo)
            }

            override fun getState(network: Network): NetworkState {
                return getCurrentState()
            }

            override fun onCapabilitiesChanged(
                network: Network,
                networkCapabilities: NetworkCapabilities
            ): NetworkState {
                return getCurrentState()
            }

            override fun onNetworkLost(network: Network): NetworkState {
                return getCurrentState()
            }

            override fun onLinkPropertiesChanged(
                network: Network,
                linkProperties: LinkProperties
            ): NetworkState {
                return getCurrentState()
            }
        }
    }

    private class InfoStateMapper {
        /**
         * CONNECTING counts as connected, so a network that is still coming up already reports
         * CONNECTED. Every other detailed state maps to DISCONNECTED.
         */
        private val connectedStates = listOf(NetworkInfo.DetailedState.CONNECTED, NetworkInfo.DetailedState.CONNECTING)

        fun mapNetworkInfo(networkInfo: NetworkInfo?): NetworkState {
            if (networkInfo == null) return NetworkState(NetworkConnectionStatus.DISCONNECTED)

            val isConnected = networkInfo.detailedState in connectedStates
            return NetworkState(
                NetworkConnectionStatus.CONNECTED.takeIf { isConnected }
                    ?: NetworkConnectionStatus.DISCONNECTED
            )
        }
    }

    private class CapabilityStateMapper {

        @Suppress("DEPRECATION")
        fun mapCapabilities(networkCapabilities: NetworkCapabilities?): NetworkState {
            if (networkCapabilities == null) return NetworkState(NetworkConnectionStatus.DISCONNECTED)

            val isConnected = run {
                val hasInternetCapability = hasInternetCapability(networkCapabilities)

                // Connected needs both the INTERNET capability and a Wi-Fi or cellular transport.
                // For example, a network whose only transport is Ethernet maps to DISCONNECTED
                // even when it has INTERNET.
                val hasRequiredTransports = networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)

                hasInternetCapability && hasRequiredTransports
            }

            // takeUnless yields null when isConnected is true, and the elvis then supplies
            // CONNECTED; when isConnected is false the result stays DISCONNECTED.
            return NetworkState(
                NetworkConnectionStatus.DISCONNECTED.takeUnless { isConnected }
                    ?: NetworkConnectionStatus.CONNECTED
            )
        }

        private fun hasInternetCapability(networkCapabilities: NetworkCapabilities): Boolean {
            return networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        }
    }
}
