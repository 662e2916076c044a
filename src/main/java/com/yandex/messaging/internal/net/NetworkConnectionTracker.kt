/*
 * Tracks connectivity on the looper that created the tracker, and wakes one-shot listeners when
 * the connection comes back. A ConnectivityObserver, registered at construction, compares each
 * report with the last known state. A reconnect notifies listeners; a disconnect cancels running
 * disk-file HTTP calls. Each subscription adds itself to the listener set when created, and
 * notifyListeners swaps in a fresh set before dispatching. A subscription therefore fires at most
 * once, and the listener must subscribe again for the next change. awaitNetworkChange suspends on
 * the main dispatcher until the next notification.
 */
package com.yandex.messaging.internal.net

import android.os.Looper
import assertions.Assertions
import dispatchers.CoroutineDispatchers
import javax.inject.Inject
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import listeners.ListenerSet
import okhttp3.OkHttpClient
import subscription.Subscription

class NetworkConnectionTracker @Inject constructor(
    networkManager: NetworkClient,
    private val okHttpClient: OkHttpClient,
    private val dispatchers: CoroutineDispatchers
) {
    /**
     * Captured at construction; every listener operation asserts that it runs on this same looper.
     */
    private val looper = Looper.myLooper()

    private var listeners = ListenerSet<ListenerSubscription>()

    init {
        // Seeded with the current state, so a first report that repeats that state does nothing.
        networkManager.addConnectionListener(ConnectivityObserver(networkManager.isConnected()))
    }

    private fun addListener(listener: ListenerSubscription) {
        Assertions.assertEquals(looper, Looper.myLooper())
        listeners.add(listener)
    }

    private fun removeListener(listener: ListenerSubscription) {
        Assertions.assertEquals(looper, Looper.myLooper())
        listeners.remove(listener)
    }

    suspend fun awaitNetworkChange() {
        withContext(dispatchers.main) {
            withContext(coroutineContext) {
                awaitListener(this)
            }
        }
    }

    /**
     * Subscribes a callback that resumes this continuation on the next notification.
     */
    private suspend fun awaitListener(scope: CoroutineScope) = suspendCancellableCoroutine<Unit> {
        val subscription = subscribe(ListenerResumeCallback(it))
        // The subscription is released outside of the cancelled scope
        it.invokeOnCancellation {
            scope.launch(NonCancellable) { subscription?.close() }
        }
    }

    // Aborts the running disk file requests when the network goes away
    fun cancelDiskFileRequests() {
        for (c in okHttpClient.dispatcher.runningCalls()) {
            // Compares by identity against the tag object; calls without that tag keep running.
            if (c.request().tag() === HttpRequestTag.YaDiskFileRequest) {
                c.cancel()
            }
        }
    }

    fun notifyListeners() {
        Assertions.assertEquals(looper, Looper.myLooper())
        // Swapping before the loop means listeners added during dispatch go into the new set and
        // wait for the next change.
        val old = listeners
        listeners = ListenerSet()
        for (listener in old) {
            listener.dispatch()
        }
    }

    fun subscribe(listener: NetworkListener): Subscription {
        Assertions.assertEquals(looper, Looper.myLooper())
        return ListenerSubscription(listener)
    }

    interface NetworkListener {
        fun onNetworkChanged()
    }

    private inner class ConnectivityObserver(private var online: Boolean) : NetworkClient.ConnectionListener {
        override fun onConnectionChanged(connected: Boolean) {
            Assertions.assertEquals(looper, Looper.myLooper())
            if (connected != online) {
                if (connected) {
                    notifyListeners()
                } else {
                    cancelDiskFileRequests()
                }
                // Updated only on a real change, so repeated identical reports are ignored.
                online = connected
            }
        }
    }

    private inner class ListenerSubscription(
        private val listener: NetworkListener
    ) : Subscription {

        /**
         * Registration happens in the constructor, so creating a subscription must also happen on
         * the tracker's looper.
         */
        init {
            addListener(this)
        }

        fun dispatch() {
            listener.onNetworkChanged()
        }

        override fun close() {
            removeListener(this)
        }
    }

    /**
     * Dispatch happens from the already-replaced set, so this resumes its continuation only once.
     */
    private class ListenerResumeCallback(
        private val continuation: Continuation<Unit>
    ) : NetworkListener {

        override fun onNetworkChanged() {
            continuation.resumeWith(Result.success(Unit))
        }
    }
}
