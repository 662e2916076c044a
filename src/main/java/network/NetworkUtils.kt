/*
 * Gives Java callers static connectivity checks, mostly by forwarding to the app.network8
 * extensions: hasActiveConnection, both isConnected overloads, isNetworkAvailable and isOnline all
 * end in hasActiveConnection, and isWifiAvailable ends in hasWifiConnection. Only
 * hasInternetAccess asks ConnectivityManager itself.
 */
package network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.network8.hasActiveConnection
import app.network8.hasWifiConnection
import app.platform.NotificationHelper

/**
 * Connectivity questions about the device's networks.
 */
object NetworkUtils {

    @JvmStatic
    fun hasActiveConnection(context: Context): Boolean = context.hasActiveConnection()

    @JvmStatic
    fun isConnected(context: Context): Boolean = context.hasActiveConnection()

    @JvmStatic
    fun isConnected(connectivityManager: ConnectivityManager): Boolean = connectivityManager.hasActiveConnection()

    @JvmStatic
    fun isNetworkAvailable(context: Context): Boolean = isConnected(context)

    @JvmStatic
    fun isOnline(context: Context): Boolean = isConnected(context)

    @JvmStatic
    fun isWifiAvailable(connectivityManager: ConnectivityManager): Boolean = connectivityManager.hasWifiConnection()

    /**
     * True when the active network has been validated as reaching the internet, not just connected.
     */
    @JvmStatic
    fun hasInternetAccess(context: Context): Boolean {
        val connectivityManager = NotificationHelper.getConnectivityManager(context)
        // When no capabilities come back, for example with no active network, the answer is false
        // rather than an exception.
        val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
    }
}
