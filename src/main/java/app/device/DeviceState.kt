package app.device

import android.content.Context
import android.net.ConnectivityManager
import app.network8.hasWifiConnection
import app.platform.NotificationHelper

/**
 * Which kinds of network the device is connected to now.
 */
object DeviceState {

    fun isWifiAvailable(context: Context): Boolean = context.hasWifiConnection()

    /**
     * A missing mobile network info reads as false.
     */
    fun isCellularAvailable(context: Context): Boolean =
        NotificationHelper.getConnectivityManager(context)
            .getNetworkInfo(ConnectivityManager.TYPE_MOBILE)
            ?.isConnected ?: false
}
