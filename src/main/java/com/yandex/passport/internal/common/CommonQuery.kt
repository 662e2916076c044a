package com.yandex.passport.internal.common

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import com.yandex.passport.common.util.ConnectivityUtils
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Written from its factories (a singleton from the application context, bound by
 * CommonModule as the process' [SuspendActionRunner]): waits for the device's network. [awaitReady]
 * suspends until a network with internet access is up, [awaitResult] answers whether one is up now,
 * and [runWhen] runs its action once one is.
 */
internal class CommonQuery @Inject constructor(
    private val context: Context,
) : SuspendActionRunner {

    private val connectivityManager: ConnectivityManager?
        get() = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager

    /** Returns at once when connected; otherwise waits for the default network to come up. */
    private suspend fun waitForNetwork() {
        if (ConnectivityUtils.isConnected(context)) return
        val manager = connectivityManager ?: return
        suspendCancellableCoroutine { continuation ->
            val callback = object : ConnectivityManager.NetworkCallback() {
                override fun onAvailable(network: Network) {
                    runCatching { manager.unregisterNetworkCallback(this) }
                    if (continuation.isActive) continuation.resume(Unit)
                }
            }
            manager.registerDefaultNetworkCallback(callback)
            continuation.invokeOnCancellation { runCatching { manager.unregisterNetworkCallback(callback) } }
        }
    }

    override suspend fun awaitReady(): Any? = waitForNetwork()

    override suspend fun awaitResult(): Any? = ConnectivityUtils.isConnected(context)

    override suspend fun runWhen(action: Function0<*>?): Any? {
        waitForNetwork()
        return action?.invoke()
    }
}
