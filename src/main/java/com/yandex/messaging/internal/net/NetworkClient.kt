package com.yandex.messaging.internal.net

import android.content.Context
import android.net.ConnectivityManager
import android.os.Handler
import android.os.Looper
import com.yandex.messaging.AppMetricaReporter
import com.yandex.messaging.internal.authorized.LifecycleDispatcher
import java.io.Closeable
import listeners.ListenerSet

/**
 * Watches whether the device has a usable network. Subclasses report changes through
 * onNetworkChanged on [handler]'s looper (the looper the monitor was built on); listeners hear
 * them there. The monitor stops (close) when the profile is removed.
 */
abstract class NetworkClient(
    context: Context,
    profileRemovedDispatcher: LifecycleDispatcher,
    protected val analytics: AppMetricaReporter,
) : Closeable, LifecycleDispatcher.Stoppable {

    protected val cm: ConnectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    protected val handler: Handler = Handler(Looper.myLooper() ?: Looper.getMainLooper())

    private val listeners = ListenerSet<ConnectionListener>()

    init {
        profileRemovedDispatcher.register(this)
    }

    abstract val isNetworkAvailable: Boolean

    fun isConnected(): Boolean = isNetworkAvailable

    fun addConnectionListener(listener: ConnectionListener) {
        listeners.add(listener)
    }

    fun removeConnectionListener(listener: ConnectionListener) {
        listeners.remove(listener)
    }

    protected fun onNetworkChanged(available: Boolean) {
        for (listener in listeners) {
            listener.onConnectionChanged(available)
        }
    }

    override fun onDestroy() {
        close()
    }

    fun interface ConnectionListener {
        fun onConnectionChanged(connected: Boolean)
    }
}
