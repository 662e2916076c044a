/*
 * Derives a single ConnectionStatus from network availability, socket connection events and sync
 * progress. Callbacks from NetworkClient, ConnectionHolder and the sync code set private flags and
 * call recalculateStatus, which maps those flags to one status by a fixed precedence. updateStatus
 * then stores the status, passes it to ConnectionTimings and RtmReporter, and notifies listeners.
 * The instance must be created on the messenger logic looper, and several entry points assert that
 * they run there. After onDestroy no further status is published.
 */
package com.yandex.messaging.internal.authorized.connection

import android.os.Looper
import analytics.RtmReporter
import com.yandex.messaging.internal.authorized.LifecycleDispatcher
import com.yandex.messaging.internal.authorized.sync.SyncController
import com.yandex.messaging.internal.net.NetworkClient
import subscriptions.Subscription
import listeners.ListenerSet
import debug.Assertions
import javax.inject.Inject
import javax.inject.Named

class ConnectionStateController @Inject constructor(
    private val connectionHolder: ConnectionHolder,
    @param:Named("messenger_logic") private val logicLooper: Looper,
    private val networkManager: NetworkClient,
    private val profileRemovedDispatcher: LifecycleDispatcher,
    private val connectionStatusHolder: ConnectionTimings,
    private val rtmReporter: RtmReporter,
) : ConnectionHolder.ConnectionHolderListener, LifecycleDispatcher.Stoppable, NetworkClient.ConnectionListener {
    /**
     * Notified from updateStatus, and only when the status actually changes.
     */
    private val statusListeners: ListenerSet<(ConnectionStatus) -> Unit> = ListenerSet()
    private var connected: Boolean = false
    private var connectionFailed: Boolean = false
    private var syncing: Boolean = false
    private var syncFailed: Boolean = false
    private var syncErrorSource: SyncController.SyncErrorSource? = null
    private var destroyed: Boolean = false

    /**
     * Subscribes to network, connection and lifecycle callbacks, each of which leads back to
     * recalculateStatus or onDestroy.
     */
    init {
        Assertions.assertSameLooper(logicLooper, Looper.myLooper())
        networkManager.addConnectionListener(this)
        connectionHolder.addListener(this)
        profileRemovedDispatcher.register(this)
    }

    private var status: ConnectionStatus = ConnectionStatus.IdleStatus
        private set

    /**
     * Repeating the current status does nothing. On a change, ConnectionTimings is updated first,
     * so its offline and sync timers already reflect the new status when the reporter and
     * listeners see it.
     */
    private fun updateStatus(newStatus: ConnectionStatus) {
        Assertions.assertSameLooper(logicLooper, Looper.myLooper())
        if (status != newStatus) {
            status = newStatus
            connectionStatusHolder.setStatus(status)
            rtmReporter.reportConnectionStatus(status)
            for (listener in statusListeners) {
                listener(status)
            }
        }
    }

    private fun removeStatusListener(listener: (ConnectionStatus) -> Unit) {
        Assertions.assertSameLooper(logicLooper, Looper.myLooper())
        statusListeners.removeListener(listener)
    }

    /**
     * The first matching case wins, in this order: no network, failed connection, not yet
     * connected, sync errors, active sync, failed sync, then Connected. For example, network up,
     * connected, syncing false, syncFailed true and no error source gives Connecting.
     */
    private fun recalculateStatus() {
        if (destroyed) {
            return
        }
        val networkIsConnected = networkManager.isNetworkAvailable
        if (!networkIsConnected) {
            updateStatus(ConnectionStatus.ErrorConnectionState)
            return
        }

        if (!connected && connectionFailed) {
            updateStatus(ConnectionStatus.OfflineStatus)
            return
        }
        // Not connected but syncing falls through, so a sync in progress can show Synchronizing
        // before the connection opens.
        if (!connected && !syncing) {
            updateStatus(ConnectionStatus.ConnectingStatus)
            return
        }
        // A stored error source still wins after a new sync starts; it is cleared only by
        // onSyncSucceeded or by a later onSyncFailed with null.
        when (syncErrorSource) {
            SyncController.SyncErrorSource.WHOAMI -> {
                updateStatus(ConnectionStatus.SyncErrorStatus)
                return
            }

            SyncController.SyncErrorSource.HISTORY -> {
                updateStatus(ConnectionStatus.HistorySyncStatus)
                return
            }

            null -> {}
        }
        if (syncing) {
            updateStatus(ConnectionStatus.Synchronizing)
            return
        }
        if (syncFailed) {
            updateStatus(ConnectionStatus.Connecting)
            return
        }
        if (!Assertions.areAssertionsDisabled() && !connected) {
            Assertions.fail("Connection should be established in CONNECTED state")
        }
        updateStatus(ConnectionStatus.Connected)
    }

    fun onSyncSucceeded() {
        Assertions.assertSameLooper(logicLooper, Looper.myLooper())
        syncing = false
        // syncFailed is cleared here, so after a sync succeeds the status can resolve to
        // Connected.
        syncFailed = false
        syncErrorSource = null
        recalculateStatus()
    }

    fun onSyncStarted() {
        Assertions.assertSameLooper(logicLooper, Looper.myLooper())
        syncing = true
        syncFailed = false
        recalculateStatus()
    }

    /**
     * The source may be null; a null source with syncFailed set resolves to Connecting once
     * connected and not syncing.
     */
    fun onSyncFailed(syncErrorSource: SyncController.SyncErrorSource?) {
        this.syncErrorSource = syncErrorSource
        syncFailed = true
        recalculateStatus()
    }

    override fun onConnectionOpened(harvester: ConnectionRequestSink) {
        Assertions.assertSameLooper(logicLooper, Looper.myLooper())
        connectionFailed = false
        connected = true
        recalculateStatus()
    }

    /**
     * Leaves connected unchanged, so the failure shows as OfflineStatus only while connected is
     * false; the next open or close clears it.
     */
    fun onConnectionFailed() {
        connectionFailed = true
        recalculateStatus()
    }

    override fun onConnectionClosed() {
        Assertions.assertSameLooper(logicLooper, Looper.myLooper())
        connectionFailed = false
        connected = false
        recalculateStatus()
    }

    /**
     * Later callbacks still update the flags, but recalculateStatus returns immediately, so the
     * last status stays in place.
     */
    override fun onDestroy() {
        destroyed = true
        networkManager.removeConnectionListener(this)
    }

    /**
     * The passed value is not used; recalculateStatus reads isNetworkAvailable itself.
     */
    override fun onConnectionChanged(connected: Boolean) {
        Assertions.assertSameLooper(logicLooper, Looper.myLooper())
        recalculateStatus()
    }

    fun getStatus(): ConnectionStatus {
        return status
    }

    /**
     * The listener first receives the current status synchronously and only then is added, so it
     * always starts from the state at subscription. The returned Subscription removes it.
     */
    fun addStatusListener(listener: (ConnectionStatus) -> Unit): Subscription {
        Assertions.assertSameLooper(logicLooper, Looper.myLooper())
        listener(status)
        statusListeners.addListener(listener)
        return Subscription { removeStatusListener(listener) }
    }
}
