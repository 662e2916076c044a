/*
 * Logs changes in internet-capable network connectivity for as long as a caller keeps a
 * registration open. ConnectivityLogger lazily obtains the system ConnectivityManager and a single
 * ConnectivityCallback, then registers that callback for networks with internet capability. The
 * callback writes an INFO entry through PayLogger when such a network becomes available, naming
 * its transport types, or when one is lost. registerCallback must run before unregisterCallback,
 * and both pass the same lazily created callback instance. A failure in either call is logged as
 * an error instead of being thrown.
 */
package app.logging6

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkCapabilities.TRANSPORT_CELLULAR
import android.net.NetworkCapabilities.TRANSPORT_ETHERNET
import android.net.NetworkCapabilities.TRANSPORT_VPN
import android.net.NetworkCapabilities.TRANSPORT_WIFI
import android.net.NetworkRequest
import com.yandex.plus.log.api.LogPriority
import logging2.PayLogger

class ConnectivityLogger(
    private val tag: String,
    private val logger: PayLogger,
    private val context: Context
) {

    /**
     * Holds the ConnectivityManager so that onAvailable can look up the capabilities of the
     * network it is given.
     */
    class ConnectivityCallback(
        private val tag: String,
        private val logger: PayLogger,
        private val connectivityManager: ConnectivityManager
    ) : ConnectivityManager.NetworkCallback() {

        override fun onAvailable(network: Network) {
            super.onAvailable(network)

            val capabilities = connectivityManager.getNetworkCapabilities(network)

            // Each transport the network has adds its name, joined by " + ", so a WiFi network
            // carrying a VPN gives "WiFi + VPN"; null capabilities give "Unknown".
            val connectionTypes = if (capabilities != null) {
                listOfNotNull(
                    if (capabilities.hasTransport(TRANSPORT_WIFI)) "WiFi" else null,
                    if (capabilities.hasTransport(TRANSPORT_CELLULAR)) "Cellular" else null,
                    if (capabilities.hasTransport(TRANSPORT_ETHERNET)) "Ethernet" else null,
                    if (capabilities.hasTransport(TRANSPORT_VPN)) "VPN" else null
                ).joinToString(separator = " + ")
            } else {
                "Unknown"
            }

            logger.log(priority = LogPriority.INFO, tag = tag) {
                "Network connection is available with type $connectionTypes"
            }
        }

        /**
         * Reports the loss without transport types, because no capability lookup is made here.
         */
        override fun onLost(network: Network) {
            super.onLost(network)

            logger.log(priority = LogPriority.INFO, tag = tag) {
                "Network connection is lost"
            }
        }
    }

    /**
     * The system service is looked up on the first register or unregister call, not when the
     * logger is constructed.
     */
    private val connectivityManager by lazy {
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }

    /**
     * One shared instance, because unregistering only matches the exact callback object that was
     * registered.
     */
    private val callback by lazy {
        ConnectivityCallback(
            tag,
            logger,
            connectivityManager
        )
    }

    /**
     * The request asks only for NET_CAPABILITY_INTERNET, so networks without internet capability
     * raise no callbacks.
     */
    fun registerCallback() {
        val networkRequest = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .build()
        try {
            connectivityManager.registerNetworkCallback(networkRequest, callback)
        } catch (e: Throwable) {
            logger.e(tag = tag, exception = e) { "Failed to register network callback" }
        }
    }

    fun unregisterCallback() {
        try {
            connectivityManager.unregisterNetworkCallback(callback)
        } catch (e: Throwable) {
            logger.e(tag = tag, exception = e) { "Failed to unregister network callback" }
        }
    }
}
