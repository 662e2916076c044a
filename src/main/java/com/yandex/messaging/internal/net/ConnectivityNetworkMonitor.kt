/*
 * Follows the default network through a ConnectivityManager callback delivered on handler,
 * reporting true to onNetworkChanged only for a network that has both internet access and system
 * validation. onAvailable looks the capabilities up, onCapabilitiesChanged checks the ones it is
 * given, and onLost reports false. isCallbackRegistered records whether registration succeeded, so
 * close unregisters only what was registered.
 */
package com.yandex.messaging.internal.net

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import com.yandex.messaging.AppMetricaReporter
import com.yandex.messaging.internal.authorized.LifecycleDispatcher
import javax.inject.Inject

internal class ConnectivityNetworkMonitor @Inject constructor(
    context: Context,
    profileRemovedDispatcher: LifecycleDispatcher,
    analytics: AppMetricaReporter
) : NetworkClient(context, profileRemovedDispatcher, analytics) {

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        // onAvailable carries no capabilities, so they are fetched here; a null lookup result
        // counts as invalid.
        override fun onAvailable(network: Network) = onNetworkChanged(isNetworkValid(network))
        override fun onCapabilitiesChanged(
            network: Network,
            capabilities: NetworkCapabilities,
        ) = onNetworkChanged(areCapabilitiesValid(capabilities))
        override fun onLost(network: Network) = onNetworkChanged(false)
    }

    private var isCallbackRegistered = false

    init {
        try {
            cm.registerDefaultNetworkCallback(networkCallback, handler)
            isCallbackRegistered = true
        } catch (e: SecurityException) {
            // no permissions, assuming that network is available
        }
    }

    private fun isNetworkValid(network: Network): Boolean {
        val capabilities = cm.getNetworkCapabilities(network)
        return areCapabilitiesValid(capabilities)
    }

    /**
     * Both flags are required: a network with INTERNET but without VALIDATED yields false, as do
     * null capabilities.
     */
    private fun areCapabilitiesValid(
        capabilities: NetworkCapabilities?,
    ): Boolean {
        return capabilities != null &&
            capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
            capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
    }

    /**
     * If registration failed because of a SecurityException, no callback was registered and
     * there is nothing to unregister.
     */
    override fun close() {
        if (isCallbackRegistered) {
            cm.unregisterNetworkCallback(networkCallback)
            // Clearing the flag makes a repeated close a no-op instead of a second unregister.
            isCallbackRegistered = false
        }
    }

    override val isNetworkAvailable: Boolean
        get() =
            try {
                // Null capabilities from the lookup count as unavailable.
                areCapabilitiesValid(cm.getNetworkCapabilities(cm.activeNetwork))
            } catch (e: SecurityException) {
                // As during registration, a SecurityException leaves the network treated as
                // available.
                true
            }
}
