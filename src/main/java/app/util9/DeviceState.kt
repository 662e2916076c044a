/*
 * Connectivity checks as Context and ConnectivityManager extension properties; the Context
 * versions look up the system service and delegate.
 */
package app.util9

import android.content.Context
import android.net.ConnectivityManager

val Context.connectivityManager: ConnectivityManager
    get() = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

val Context.isMobileConnected: Boolean
    get() = connectivityManager.isMobileConnected

/**
 * getNetworkInfo returns null when the device has no such network type, which reads as not
 * connected.
 */
val ConnectivityManager.isMobileConnected: Boolean
    get() = getNetworkInfo(ConnectivityManager.TYPE_MOBILE)?.isConnected ?: false

val Context.isWifiConnected: Boolean
    get() = connectivityManager.isWifiConnected

val ConnectivityManager.isWifiConnected: Boolean
    get() = getNetworkInfo(ConnectivityManager.TYPE_WIFI)?.isConnected ?: false
