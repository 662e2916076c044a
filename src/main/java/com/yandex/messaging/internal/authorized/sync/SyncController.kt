/*
 * Manages the lifetime of the messenger socket session and the sync that runs over it. Callers get
 * Subscription handles from startConnectionSync, and these handles are kept in connections. The
 * connection controller asks isActive whether any handle is open and calls back onConnected and
 * onTimeout. When the socket connects, a sync starts if some handle needs it. When the sync
 * finishes, the message, chat and polling workers start, and onTimeout stops them again. Shared
 * state is plain fields; the public entry points and callbacks assert that they run on the looper
 * of logicHandler.
 */
package com.yandex.messaging.internal.authorized.sync

import android.os.Build
import android.os.Handler
import android.os.Looper
import assertions.Assertions
import com.yandex.messaging.AppMetricaReporter
import com.yandex.messaging.Cancellable
import com.yandex.messaging.MessagingFlags
import com.yandex.messaging.calls.CrossAppOnlineChecker
import com.yandex.messaging.contacts.sync.SyncContactController
import com.yandex.messaging.domain.poll.PollPendingVotesRepository
import com.yandex.messaging.internal.authorized.HiddenChatsMigrator
import com.yandex.messaging.internal.authorized.HiddenPrivateChatsBucketManager
import com.yandex.messaging.internal.authorized.LifecycleDispatcher
import com.yandex.messaging.internal.authorized.PendingRequestProvider
import com.yandex.messaging.internal.authorized.connection.ConnectionController
import com.yandex.messaging.internal.authorized.connection.ConnectionHolder
import com.yandex.messaging.internal.authorized.connection.ConnectionRequestSink
import com.yandex.messaging.internal.authorized.connection.ConnectionStateController
import com.yandex.messaging.internal.backendconfig.AddChatFolderUiState
import com.yandex.messaging.internal.net.NetworkConnectionTracker
import com.yandex.messaging.internal.pending.PendingMessageManager
import com.yandex.messaging.internal.storage.MessengerCacheStorage
import app.alice.encoding.Connection
import experiments.ExperimentConfig
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.collections3.ListenerSet
import subscriptions.Subscription
import app.config.parsing.ParentFlagExperiment
import dagger.Lazy
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Provider

/**
 * The property initializer for socketConnection registers this object with the connection
 * controller. The init block then registers it with profileRemovedDispatcher, so onDestroy can
 * cancel any running sync.
 */
class SyncController @Inject constructor(
    private val syncContactController: SyncContactController,
    private val syncer: Provider<SyncSessionFactory>,
    private val cacheStorage: MessengerCacheStorage,
    messengerSocketConnection: ConnectionController,
    private val pendingMessageQueue: PendingMessageManager,
    private val pendingQueueHandler: PendingRequestProvider,
    private val connectionHolder: ConnectionHolder,
    private val keepAliveSender: AvailabilitySnippetComicBookFragment,
    private val connectionStatusController: ConnectionStateController,
    private val profileRemovedDispatcher: LifecycleDispatcher,
    private val messagesSyncer: SyncMessageWriter,
    private val timeToSyncProfiler: SyncRequestTracker,
    private val connectedTimeProfiler: ConnectionHealthTracker,
    private val sizeReporter: DatabaseStatsReporter,
    private val syncPushTokenController: ChatProfileAction,
    private val chatsSyncer: MessageWriteGate,
    private val deepMessageSyncer: DeepMessageSync,
    private val messagesPolling: AddChatFolderDialogViewModel,
    private val backendConfigUpdater: AddChatFolderUiState,
    private val hiddenPrivateChatsBucketManager: HiddenPrivateChatsBucketManager,
    private val hiddenPrivateChatsMigration: HiddenChatsMigrator,
    private val retryManager: NetworkConnectionTracker,
    private val pollPendingVotesRepository: Provider<PollPendingVotesRepository>,
    private val crossAppOnlineChecker: Provider<CrossAppOnlineChecker>,
    @Named("messenger_logic") private val logicHandler: Handler,
    private val analytics: AppMetricaReporter,
    private val config: ExperimentConfig,
    private val meetingsPolling: VeltevanPollingController,
    private val statusUpdater: ProfileStatusSubscriber,
    private val limitedTelemessengerFeatureToggle: Lazy<ParentFlagExperiment>
) : ConnectionController.ControlledConnectionListener, SyncContactController.SyncStateListener,
    LifecycleDispatcher.Stoppable {

    // Passed to the onError callback of a sync session and forwarded to
    // connectionStatusController.onSyncFailed.
    enum class SyncErrorSource {
        HISTORY,
        WHOAMI
    }

    // The handle given back to callers. Creating one adds it to connections, and closing it
    // removes it. goOnline marks a handle that keeps the user shown as online; syncRequired marks
    // one that needs a full sync.
    private inner class SyncSession(
        private val goOnline: Boolean,
        private val syncRequired: Boolean
    ) : Subscription {
        fun isGoOnline() = goOnline

        fun isSyncRequired() = syncRequired

        init {
            connections.add(this)
            if (goOnline) {
                keepAliveSender.sendOnline()
            }
            if (syncRequired) {
                // If the socket is not open yet, nothing starts here; onConnected starts the sync
                // later because this handle has syncRequired set.
                if (!isSyncInProgress() && isConnectionOpen()) {
                    startSync()
                }
            }
        }

        override fun close() {
            Assertions.assertEquals(looper, Looper.myLooper())
            // Once the profile is destroyed, close leaves connections untouched and reports
            // nothing.
            if (!profileRemovedDispatcher.isDestroyed()) {
                connections.remove(this)
                // Other handles still want the user online, so the online status is refreshed now
                // that this handle is gone.
                if (hasGoOnlineConnection(connections)) {
                    keepAliveSender.updateOnline()
                }
                // Only the last close reaches this point; after it, isActive returns false.
                if (connections.isEmpty()) {
                    onSocketClosed()
                }
            }
        }
    }

    private val looper: Looper = logicHandler.looper
    // The set of open handles; isActive is true exactly while it is non-empty.
    private val connections = ListenerSet<SyncSession>()
    // Set to true by onSyncStarted and reset only by stopSync, so a sync error alone leaves it
    // true.
    private val onlineStateFlow = MutableStateFlow(false)
    val onlineState: StateFlow<Boolean> = onlineStateFlow.asStateFlow()
    // Kotlin runs property initializers and init blocks in declaration order, so this registration
    // happens before the init block below.
    val socketConnection: Connection = messengerSocketConnection.connect(this)
    // Non-null while a sync session is pending; set back to null when that session finishes or
    // fails.
    private var syncCall: Cancellable? = null
    // Set when a sync finishes successfully; only stopSync clears it.
    private var syncActive: Boolean = false

    // Called before every new sync, on timeout and on destroy, so an earlier session never runs
    // alongside a new one.
    private fun stopSync() {
        timeToSyncProfiler.reset()
        syncCall?.cancel()
        syncCall = null
        syncActive = false
        onlineStateFlow.value = false
    }

    private fun hasConnections() = !connections.isEmpty()
    private fun hasGoOnlineConnection(connections: ListenerSet<SyncSession>): Boolean {
        return connections.any { it.isGoOnline() }
    }

    private fun isConnectionOpen() = connectionHolder.isConnected()
    private fun hasActiveConnection() = hasSyncRequiredConnection(connections)
    private fun hasSyncRequiredConnection(connections: ListenerSet<SyncSession>): Boolean {
        return connections.any { it.isSyncRequired() }
    }

    // Example: after a successful sync, syncCall is null but syncActive is true, so a new
    // syncRequired handle does not restart the sync.
    private fun isSyncInProgress() = syncActive || syncCall != null

    // The controller must be constructed on the logic looper.
    init {
        Assertions.assertEquals(looper, Looper.myLooper())
        syncContactController.addListener(this)
        if (config.isEnabled(MessagingFlags.INCOMING_CALL_VOTER)) {
            pollPendingVotesRepository.get().processPendingVotes()
        }
        profileRemovedDispatcher.register(this)
    }

    // Runs only when the last handle closes. It reports connection-time and database statistics
    // and pauses the contact observer and the cross-app checker.
    private fun onSocketClosed() {
        analytics.reportEvent("tech_sync_socket_close")
        connectedTimeProfiler.reportAndReset()
        sizeReporter.reportDatabaseStats()
        syncPushTokenController.onSocketClosed()
        syncContactController.pauseObserving()
        crossAppOnlineChecker.get().stopChecking()
    }

    // Precondition: the socket is open. stopSync runs first so that the profiler start below times
    // only this session.
    private fun startSync() {
        Assertions.assertTrue(isConnectionOpen())
        stopSync()
        syncCall = syncer.get().createSession(object : SyncSessionFactory.SyncListener {
            // startSync already cleared syncActive, so after this isSyncInProgress is false and
            // the next syncRequired handle, or the next onConnected, can retry.
            override fun onError(e: SyncErrorSource) {
                connectionStatusController.onSyncFailed(e)
                timeToSyncProfiler.reset()
                syncCall = null
            }

            override fun onSyncStarted() {
                onlineStateFlow.value = true
            }

            // The incremental workers start only after the initial sync; onTimeout stops this same
            // set.
            override fun onSyncFinished() {
                connectionStatusController.onSyncSucceeded()
                timeToSyncProfiler.reportRequest()
                messagesSyncer.startSyncing()
                chatsSyncer.enable()
                deepMessageSyncer.start()
                messagesPolling.startPolling()
                syncCall = null
                meetingsPolling.startPolling()
                syncActive = true
                // Counts the non-public organizations in the cached personal info, or 0 when there
                // is none. Example: two organizations, one of them public, logs 1.
                analytics.logEventWithTwoParams(
                    "messenger user", "org count",
                    cacheStorage.getPersonalInfo()?.organizations?.count { !it.isPublic } ?: 0,
                    "os level", Build.VERSION.SDK_INT
                )
            }
        })
        statusUpdater.subscribe()
        timeToSyncProfiler.markStart()
        connectionStatusController.onSyncStarted()
        hiddenPrivateChatsMigration.migrateHiddenPrivateChats()
        hiddenPrivateChatsBucketManager.updateBuckets()
    }

    // Starts a sync only when some open handle requires one. The socket state is asserted inside
    // startSync rather than checked here.
    private fun startSyncIfConnected() {
        if (hasActiveConnection()) {
            startSync()
        }
    }

    // Does nothing while no handle is open.
    fun refreshContacts() {
        if (hasConnections()) {
            syncContactController.resumeSync()
        }
    }

    // The caller must be on the logic looper with the socket open. This restarts the sync even if
    // one is running, because startSync stops the previous session first.
    fun resumeSync() {
        Assertions.assertTrue(isConnectionOpen())
        Assertions.assertEquals(looper, Looper.myLooper())
        startSyncIfConnected()
    }

    // Callers must close the returned Subscription to release their claim on the socket.
    fun startConnectionSync(
        allowGoOnline: Boolean,
        syncRequired: Boolean,
        source: SyncSource
    ): Subscription {
        Assertions.assertEquals(looper, Looper.myLooper())
        // Going online is suppressed while the limited feature toggle is on
        val goOnline = !limitedTelemessengerFeatureToggle.get().isEnabled() && allowGoOnline
        // Each request logs a stack trace of the caller together with the current connection
        // status.
        analytics.logEventWithFiveParams(
            "tech_socket_connection_started",
            "source", source.logName,
            "trace", Exception().stackTraceToString(),
            "currentStatus", connectionStatusController.getStatus().name,
            "goOnline", goOnline,
            "syncRequired", syncRequired
        )
        syncContactController.resumeSync()
        // Retry listeners are notified only while no sync has completed.
        if (!syncActive) {
            retryManager.notifyListeners()
        }
        timeToSyncProfiler.setSource(source); timeToSyncProfiler.markStart()
        connectedTimeProfiler.startConnected()
        pendingMessageQueue.setDelegate(pendingQueueHandler)
        backendConfigUpdater.update()
        socketConnection.onDisconnect()
        crossAppOnlineChecker.get().startChecking()
        // Creating the handle registers it, so from here on isActive returns true.
        return SyncSession(goOnline, syncRequired)
    }

    // Asked by the connection controller to decide whether the socket is still wanted.
    override fun isActive(): Boolean {
        Assertions.assertEquals(looper, Looper.myLooper())
        return hasConnections()
    }

    // The request sink is stored before startSyncIfConnected, so the connection is already set
    // when startSync asserts it.
    override fun onConnected(connection: ConnectionRequestSink) {
        analytics.reportEvent("tech_sync_socket_connected")
        Assertions.assertEquals(looper, Looper.myLooper())
        connectedTimeProfiler.startOnscreen()
        connectionHolder.setConnection(connection)
        startSyncIfConnected()
    }

    override fun setPaused(paused: Boolean) {
        analytics.reportEvent("tech_sync_connection_started")
        connectionStatusController.onConnectionFailed()
    }

    // Undoes what startSync and onSyncFinished set up, and clears the held connection last.
    override fun onTimeout() {
        analytics.reportEvent("tech_sync_socket_disconnected")
        Assertions.assertEquals(looper, Looper.myLooper())
        stopSync()
        statusUpdater.cancelSubscription()
        connectedTimeProfiler.stopOnscreen()
        messagesSyncer.stopSyncing()
        chatsSyncer.disable()
        deepMessageSyncer.cancel()
        messagesPolling.stopPolling()
        meetingsPolling.stopPolling()
        connectionHolder.setConnection(null)
    }

    // Only the sync session is cancelled here; open handles stay in connections.
    override fun onDestroy() {
        Assertions.assertEquals(looper, Looper.myLooper())
        profileRemovedDispatcher.unregister(this)
        stopSync()
    }
}
