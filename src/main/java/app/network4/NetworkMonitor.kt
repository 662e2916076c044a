/*
 * Watches connectivity and fans changes out to registered listeners. start registers a system
 * callback once; its reports go to stateListener, which posts them to the main thread, where
 * applyState records the state and notifies a copy of the listener set only when the connection
 * type changed. The listener set is guarded by the lock, while the current state is written only
 * by applyState.
 */
package app.network4

import android.content.Context
import android.net.ConnectivityManager
import android.os.Handler
import android.os.Looper
import app.networkstate.NetworkListener
import app.networkstate.NetworkState
import errors2.NetworkConfig
import flex.network.connection.internal.ConnectionStateProvider
import flex.network.connection.internal.NetworkStateCallback
import flex.network.connection.internal.registerNetworkCallback
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

class NetworkMonitor(
    private val config: NetworkConfig,
) {
    private val lock: ReentrantLock = ReentrantLock()

    /**
     * Bound to the main looper, so applyState always runs on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    private var currentState: NetworkState? = null

    private val listeners = hashSetOf<NetworkListener>()

    private var connectivityManager: ConnectivityManager? = null

    private var connection: ConnectionStateProvider? = null

    private var networkCallback: ConnectivityManager.NetworkCallback? = null

    private val started: AtomicBoolean = AtomicBoolean(false)

    private fun postState(state: NetworkState) {
        handler.post {
            applyState(state = state)
        }
    }

    private val stateListener = NetworkListener { state ->
        postState(state = state)
    }

    private fun applyState(state: NetworkState) {
        val current = currentState
        // A null previous state always counts as a change, so the first report is delivered;
        // reports with the same type are dropped.
        if (current?.type != state.type) {
            currentState = state
            // Copying under the lock lets listeners add or remove themselves while being notified.
            val notifyList = lock.withLock {
                listeners.toList()
            }
            notifyList.forEach { listener ->
                listener.onStateChanged(state = state)
            }
        }
    }

    fun addListener(listener: NetworkListener) {
        // A new listener gets the last known state at once, on the calling thread, before any
        // later updates.
        val current = currentState
        if (current != null) {
            listener.onStateChanged(current)
        }
        lock.withLock {
            listeners.add(listener)
        }
    }

    private fun obtainConnectivityManager(context: Context): ConnectivityManager {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return manager
    }

    fun start(context: Context) {
        // Only the first call goes on; later calls return at once, even with another context.
        val alreadyStarted = started.getAndSet(true)
        if (alreadyStarted) {
            return
        }
        var mng = connectivityManager
        if (mng == null) {
            mng = obtainConnectivityManager(context)
            connectivityManager = mng
        }
        var state = connection
        if (state == null) {
            state = ConnectionStateProvider(
                connectivityManager = mng,
                config = config,
            )
            connection = state
        }
        var callback = networkCallback
        if (callback == null) {
            callback = NetworkStateCallback(
                state = state,
                listener = stateListener,
            )
            networkCallback = callback
        }
        registerNetworkCallback(mng, callback)
    }

    fun removeListener(listener: NetworkListener) {
        lock.withLock {
            listeners.remove(listener)
        }
    }
}
