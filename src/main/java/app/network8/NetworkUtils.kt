/*
 * Connectivity checks on Context or ConnectivityManager. The Context variants get the manager from
 * NotificationHelper and delegate, and a missing NetworkInfo counts as disconnected.
 */
package app.network8

import android.content.Context
import android.net.ConnectivityManager
import app.platform.NotificationHelper

fun Context.hasActiveConnection(): Boolean =
    NotificationHelper.getConnectivityManager(this).hasActiveConnection()

fun ConnectivityManager.hasActiveConnection(): Boolean =
    activeNetworkInfo?.isConnected ?: false

fun Context.hasWifiConnection(): Boolean =
    NotificationHelper.getConnectivityManager(this).hasWifiConnection()

/**
 * Queries the Wi-Fi network type directly, so it can be false while another network is active.
 */
fun ConnectivityManager.hasWifiConnection(): Boolean =
    getNetworkInfo(ConnectivityManager.TYPE_WIFI)?.isConnected ?: false
