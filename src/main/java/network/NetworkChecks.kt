package network

import android.content.Context
import android.net.ConnectivityManager
import app.network8.hasActiveConnection
import app.network8.hasWifiConnection
import app.platform.NotificationHelper

/** True when the device has a network connection. */
fun isNetworkConnected(context: Context): Boolean = context.hasActiveConnection()

/** True when the device is connected through Wi-Fi. */
fun isWifiConnected(context: Context): Boolean = NotificationHelper.getConnectivityManager(context).hasWifiConnection()

val ConnectivityManager.isNetworkConnected: Boolean get() = hasActiveConnection()
