/*
 * Reads the active network from ConnectivityManager and reduces it to a ConnectionSnapshot holding
 * a connection-type code, a VPN flag, the underlying transport and the network handle. load
 * exposes only the code to SuspendLoader callers, while getSnapshot returns the whole record. Each
 * call does a fresh lookup, and nothing is cached between calls.
 */
package com.yandex.passport.internal.sloth

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import com.yandex.passport.sloth.dependencies.SuspendLoader
import javax.inject.Inject

internal class ConnectionInfoProvider @Inject constructor(
    private val context: Context,
) : SuspendLoader {

    override suspend fun load(): Int = getSnapshot().code

    suspend fun getSnapshot(): ConnectionSnapshot = buildSnapshot(context)

    /**
     * Transports are tested in a fixed order, so a network reporting several of them, such as
     * Wi-Fi and cellular, maps to the first match, which is WIFI.
     */
    private fun NetworkCapabilities.toBaseTransport(): BaseTransport {
        return when {
            hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> BaseTransport.WIFI
            hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> BaseTransport.CELLULAR
            hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> BaseTransport.ETHERNET
            hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH) -> BaseTransport.BLUETOOTH
            hasTransport(NetworkCapabilities.TRANSPORT_WIFI_AWARE) -> BaseTransport.WIFI_AWARE
            hasTransport(NetworkCapabilities.TRANSPORT_LOWPAN) -> BaseTransport.LOWPAN
            else -> BaseTransport.UNDEFINED
        }
    }

    private fun buildSnapshot(context: Context): ConnectionSnapshot {
        // A missing service, a missing active network or missing capabilities each yield the
        // undefined snapshot, and exceptions from the last two lookups are swallowed by
        // runCatching with the same result.
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: return undefinedSnapshot()
        val network = runCatching { connectivityManager.activeNetwork }.getOrNull()
            ?: return undefinedSnapshot()
        val networkCapabilities = runCatching { connectivityManager.getNetworkCapabilities(network) }.getOrNull()
            ?: return undefinedSnapshot()

        val isVpn = networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
        val baseTransport = networkCapabilities.toBaseTransport()
        // VPN takes precedence over the base transport: a VPN running over Wi-Fi gives the VPN
        // code, while isVpn is true and baseTransport stays WIFI.
        val code = if (isVpn) {
            ConnectionType.CONNECTION_VPN.code
        } else when (baseTransport) {
            BaseTransport.WIFI -> ConnectionType.CONNECTION_WIFI.code
            BaseTransport.CELLULAR -> ConnectionType.CONNECTION_CELL.code
            BaseTransport.ETHERNET -> ConnectionType.CONNECTION_ETHERNET.code
            BaseTransport.BLUETOOTH -> ConnectionType.CONNECTION_BLUETOOTH.code
            BaseTransport.WIFI_AWARE -> ConnectionType.CONNECTION_WIFI_AWARE.code
            BaseTransport.LOWPAN -> ConnectionType.CONNECTION_LOWPAN.code
            BaseTransport.UNDEFINED -> ConnectionType.CONNECTION_UNDEFINED.code
        }

        val networkIdentity = getNetworkHandle(network)
        return ConnectionSnapshot(
            code = code,
            isVpn = isVpn,
            baseTransport = baseTransport,
            networkHandle = networkIdentity,
        )
    }

    /**
     * Returns null when reading the handle throws.
     */
    private fun getNetworkHandle(network: Network): Long? = runCatching { network.networkHandle }.getOrNull()

    /**
     * Fallback snapshot with an undefined code and transport, no VPN and no handle.
     */
    private fun undefinedSnapshot(): ConnectionSnapshot = ConnectionSnapshot(
        code = ConnectionType.CONNECTION_UNDEFINED.code,
        isVpn = false,
        baseTransport = BaseTransport.UNDEFINED,
        networkHandle = null,
    )
}
