/*
 * Reports network availability from connectivity change broadcasts: each broadcast recomputes
 * isNetworkAvailable and passes the result to onNetworkChanged on handler's thread. The receiver
 * is registered during construction and removed by close, so close should run only once per
 * instance.
 */
package com.yandex.messaging.internal.net

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Looper
import com.yandex.messaging.AppMetricaReporter
import com.yandex.messaging.internal.authorized.LifecycleDispatcher
import javax.inject.Inject
import assertions.Assertions

/**
 * Tracks network availability through connectivity change broadcasts.
 */
@SuppressLint("Deprecated")
internal class BroadcastNetworkMonitor @Inject constructor(
    private val context: Context,
    profileRemovedDispatcher: LifecycleDispatcher,
    analytics: AppMetricaReporter
) : NetworkClient(context, profileRemovedDispatcher, analytics) {

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Registering with handler makes Android deliver these broadcasts on its looper; the
            // same looper check guards isNetworkAvailable.
            Assertions.assertEquals(handler.looper, Looper.myLooper())
            onNetworkChanged(isNetworkAvailable)
        }
    }

    /**
     * Must stay below receiver, because initializers and init blocks run in declaration order;
     * moved above it, this block would register a null receiver.
     */
    init {
        context.registerReceiver(
            receiver,
            IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION),
            null, handler
        )
    }

    /**
     * Android throws IllegalArgumentException when unregistering a receiver that is not
     * registered, so a second close fails.
     */
    override fun close() {
        context.unregisterReceiver(receiver)
    }

    override val isNetworkAvailable: Boolean
        get() {
            Assertions.assertEquals(handler.looper, Looper.myLooper())
            try {
                val nwi = cm.activeNetworkInfo
                return nwi != null && nwi.isAvailable && nwi.isConnected
            } catch (e: SecurityException) {
                // Without network-state permission, the network is assumed available rather than
                // offline.
                return true
            }
        }
}
