/*
 * Coordinates contact upload and download for one messenger profile. Uploads run in
 * ContactsSyncController workers. At most one worker is active and one is pending, and
 * finishUpload either promotes the pending worker or returns the state to IDLE and, after an
 * upload that reports success, enqueues a download. Uploads are triggered by a ContentObserver on
 * system contacts, by changes to the registration status collected in init, and by resumeSync.
 * setSyncState broadcasts only real transitions to listeners, and onDestroy tears everything down
 * when the profile is removed.
 */
package com.yandex.messaging.contacts.sync

import android.content.Context
import android.database.ContentObserver
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.ContactsContract
import assertions.Assertions
import com.yandex.messaging.AppMetricaReporter
import com.yandex.messaging.CallDelegate
import com.yandex.messaging.Cancellable as Cancelable
import com.yandex.messaging.internal.GetPersonalInfoUseCase
import com.yandex.messaging.internal.authorized.LifecycleDispatcher as ProfileRemovedDispatcher
import com.yandex.messaging.internal.authorized.sync.ContactsSyncSettings
import com.yandex.messaging.internal.net.MessagingApi
import com.yandex.messaging.internal.storage.MessengerCacheStorage
import com.yandex.messaging.profile.ProfileCoroutineScope
import com.yandex.messaging.sdk.MessagingConfiguration
import app.factory.net.ContactsSyncCoordinator as ContactDownloadController
import contactutils.ContactUtils
import app.contacts2.ContactsLocalSync
import app.contacts2.LocalToRemoteWorker
import app.contacts2.SystemContactsProvider
import app.factories.CoroutineDispatchers
import app.imageloader.ExperimentFlags
import experiments.ExperimentConfig
import kotlinx.coroutines.launch
import listeners.ListenerSet
import logging.Logger
import java.util.concurrent.Executor
import javax.inject.Inject
import javax.inject.Named

/**
 * Controls syncing of contacts.
 */
class SyncContactController @Inject constructor(
    context: Context,
    private val authApiCalls: MessagingApi,
    private val messengerCacheStorage: MessengerCacheStorage,
    private val profileRemovedDispatcher: ProfileRemovedDispatcher,
    @Named("messenger_profile_id") private val profileId: String,
    private val systemContactsProvider: SystemContactsProvider,
    private val system2LocalWorker: ContactsLocalSync,
    private val local2RemoteWorker: LocalToRemoteWorker,
    private val contactDownloadController: ContactDownloadController,
    private val contactUtils: ContactUtils,
    @Named("messenger_logic") private val logicHandler: Handler,
    @Named("io_thread_pool") private val ioExecutor: Executor,
    private val analytics: AppMetricaReporter,
    private val getPersonalInfoUseCase: GetPersonalInfoUseCase,
    private val contactSyncManager: ContactsSyncSettings,
    private val messagingConfiguration: MessagingConfiguration,
    private val experimentConfig: ExperimentConfig,
    private val dispatchers: CoroutineDispatchers,
    private val profileCoroutineScope: ProfileCoroutineScope
) : ProfileRemovedDispatcher.Stoppable {
    private val contentResolver = context.contentResolver
    /**
     * The worker currently uploading; pendingWorker is queued only while this one is being
     * cancelled.
     */
    private var activeWorker: ContactsSyncController? = null
    private var pendingWorker: ContactsSyncController? = null
    private var clearQuery: Cancelable? by CallDelegate()
    private var syncState = SyncState.IDLE
    private val listeners = ListenerSet<SyncStateListener>()

    /**
     * Cached registration status, null until personal info is known; isUserAccount compares it
     * with USER_ACCOUNT.
     */
    private var accountType: String? = null

    /**
     * Constructed with logicHandler, so onChange is delivered on that handler's thread; both
     * overloads ignore the URI and request a fresh upload.
     */
    private val contentObserver = object : ContentObserver(logicHandler) {
        override fun onChange(selfChange: Boolean) {
            requestSync()
        }

        override fun onChange(selfChange: Boolean, uri: Uri?) {
            requestSync()
        }
    }

    fun getSyncState() = syncState

    init {
        profileRemovedDispatcher.register(this)
        // A new status is cached and sync is resumed, for example null to "U" starts syncing;
        // repeated emissions with the same status are ignored.
        profileCoroutineScope.launch {
            getPersonalInfoUseCase.observe(Unit).collect { userProfile ->
                if (userProfile?.registrationStatus != accountType) {
                    accountType = userProfile?.registrationStatus
                    resumeSync()
                }
            }
        }
    }

    /**
     * Each worker gets its own listener that routes completion into finishUpload and uploads in
     * batches of BATCH_SIZE (100).
     */
    private fun createWorker() =
        ContactsSyncController(
            logicHandler, ioExecutor, profileId, authApiCalls, systemContactsProvider,
            system2LocalWorker, local2RemoteWorker,
            object : ContactsSyncController.SyncStateListener {
                override fun onStateChanged(isUploaded: Boolean) {
                    finishUpload(isUploaded)
                }
            },
            analytics, contactSyncManager, BATCH_SIZE, experimentConfig
        )

    /**
     * Base gate shared by download and upload: profile alive, no workspaceId configured, contacts
     * experiment on.
     */
    private fun isSyncAllowed(): Boolean {
        return !profileRemovedDispatcher.isDestroyed && messagingConfiguration.workspaceId == null &&
            ExperimentFlags.isContactsEnabled(experimentConfig)
    }

    /**
     * Upload additionally needs the sync experiment, the user's sync setting, contacts permission
     * and a user account; isUserAccount is checked last, so its looper assertion runs only when
     * the others pass.
     */
    private fun isSyncEnabled(): Boolean {
        return isSyncAllowed() && ExperimentFlags.isContactSyncEnabled(experimentConfig) && contactSyncManager.syncEnabledFlow.value && contactUtils.isPermissionGranted() && isUserAccount()
    }

    private fun isUserAccount(): Boolean {
        // accountType is read and filled here, so callers must be on the logic looper.
        Assertions.assertEquals(Looper.myLooper(), logicHandler.looper)
        if (accountType == null) {
            // Personal info has not been fetched yet
            accountType = messengerCacheStorage.getPersonalInfo()?.registrationStatus
        }
        // Only the status "U" enables upload; null or any other status disables it.
        return USER_ACCOUNT == accountType
    }

    private fun dispatchState(state: SyncState) {
        for (listener in listeners) {
            listener.onStateChanged(state)
        }
    }

    private fun requestSync() {
        startUpload()
    }

    private fun finishUpload(isUploaded: Boolean) {
        // The uploaded version is marked whether or not the upload succeeded.
        activeWorker = null
        contactSyncManager.markUploadedVersion()
        // With a pending worker, it becomes active and starts, and the early return skips both the
        // IDLE transition and the download, so the state stays UPLOADING.
        pendingWorker?.run {
            activeWorker = this
            pendingWorker = null
            start()
            return
        } ?: run { setSyncState(SyncState.IDLE) }
        if (isUploaded) {
            downloadContacts()
        }
    }

    private fun registerContentObserver() {
        if (isSyncEnabled()) {
            // Unregistering first keeps repeated resumeSync calls from registering the same
            // observer twice.
            contentResolver.unregisterContentObserver(contentObserver)
            contentResolver.registerContentObserver(
                ContactsContract.Contacts.CONTENT_URI, true, contentObserver
            )
            if (Logger.isEnabled()) {
                Logger.log(TAG, "Subscribed to system contacts :)")
            }
        }
    }

    private fun unregisterContentObserver() {
        contentResolver.unregisterContentObserver(contentObserver)

        if (Logger.isEnabled()) {
            Logger.log(TAG, "Unsubscribed to system contacts :(")
        }
    }

    private fun startUpload() {
        if (!isSyncEnabled()) {
            return
        }
        // A pending worker exists only after the active one was told to cancel, so finishUpload
        // has not promoted it yet and activeWorker is still set. Replacing the pending worker keeps
        // just the newest request; bursts of contact changes collapse into one follow-up upload.
        if (pendingWorker != null) {
            Assertions.assertNotNull(activeWorker)
            pendingWorker = createWorker()
        } else if (activeWorker != null) {
            pendingWorker = createWorker()
            // The pending worker is started by finishUpload once the cancelled worker reports
            // back.
            activeWorker?.cancelUpload()
        } else {
            activeWorker = createWorker().also { it.start() }
        }
        // Every branch leaves an upload running or queued, so the state is UPLOADING in all three.
        setSyncState(SyncState.UPLOADING)
    }

    fun addListener(listener: SyncStateListener) {
        listeners.add(listener)
    }

    /**
     * Downloads contacts from the server.
     */
    fun downloadContacts() {
        // Download does not depend on permission, the sync setting or the account type.
        if (!isSyncAllowed()) {
            return
        }
        contactDownloadController.enqueueDownload()
    }

    /**
     * Resumes sync.
     */
    fun resumeSync() {
        if (!isSyncEnabled()) {
            return
        }
        // Observation is registered before the first upload, so contact changes made during it
        // queue a follow-up.
        registerContentObserver()
        startUpload()
    }


    override fun onDestroy() {
        profileRemovedDispatcher.unregister(this)
        // Listeners are cleared before stopSync, so its final IDLE transition reaches nobody.
        listeners.clear()
        stopSync()
    }

    fun removeListener(listener: SyncStateListener) {
        listeners.remove(listener)
    }

    fun setSyncState(state: SyncState) {
        if (syncState != state) {
            if (Logger.isEnabled()) {
                Logger.log(TAG, "SyncState changed: $syncState -> $state")
            }
            syncState = state
            dispatchState(state)
        }
    }

    fun stopSync() {
        unregisterContentObserver()
        contactDownloadController.cancelActiveDownload()
        // The pending worker is dropped before the active one is destroyed, leaving finishUpload
        // nothing to promote if it runs.
        pendingWorker = null
        activeWorker?.destroy()
        activeWorker = null
        clearQuery = null
        setSyncState(SyncState.IDLE)
        if (Logger.isEnabled()) {
            Logger.log(TAG, "Syncing stopped!")
        }
    }

    /**
     * Only stops observing; any running upload, download and the current state are left as they
     * are, and resumeSync registers the observer again.
     */
    fun pauseObserving() {
        unregisterContentObserver()
    }

    enum class SyncState {
        IDLE,
        UPLOADING
    }

    interface SyncStateListener {
        fun onStateChanged(state: SyncState) {}
    }


    companion object {
        private const val TAG = "Sync:Contacts:SyncContactController"
        private const val BATCH_SIZE = 100
        private const val USER_ACCOUNT = "U"
    }
}
