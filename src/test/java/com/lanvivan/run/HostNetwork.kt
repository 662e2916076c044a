/*
 * Marks the Robolectric host's active network as having internet and validated capabilities, so
 * any code checking connectivity through ConnectivityManager sees the device online.
 */
package com.lanvivan.run

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** The host's network as a device's: its active network has the internet, validated. */
object HostNetwork {

    fun online(context: Context) {
        val connectivity = context.getSystemService(ConnectivityManager::class.java)!!
        val online = ShadowNetworkCapabilities.newInstance()
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        // The capabilities are tied to the network object that is active at this call.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, online)
    }
}
