/*
 * Runs one contacts sync pass through a fixed sequence of stages. The stages are reading system
 * contacts on the I/O executor, applying them locally, uploading changes in batches and then
 * processing the server's replies. All state lives in fields that are changed only through
 * transition, which must run on the logic handler's looper. Background work always reports back by
 * posting to that handler. A shared cancel flag lets destroy and cancelUpload stop later stages,
 * and the listener hears once when the pass reaches FINISHED or FAILED.
 */
package com.yandex.messaging.contacts.sync

import android.os.Handler
import android.os.Looper
import com.yandex.messaging.AppMetricaReporter
import com.yandex.messaging.core.net.entities.ContactsUploadData
import com.yandex.messaging.core.net.entities.ContactsUploadParam
import com.yandex.messaging.internal.InternalListener
import com.yandex.messaging.internal.authorized.sync.ContactsSyncSettings
import com.yandex.messaging.internal.net.MessagingApi
import app.contacts2.ContactsLocalSync
import app.contacts2.LocalToRemoteWorker
import app.contacts2.SystemContactsProvider
import debug.Assertions
import experiments.ExperimentConfig
import app.imageloader.ExperimentFlags
import app.ui.util.ArraySplitter
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean

class ContactsSyncController(
    private val logicHandler: Handler,
    private val ioExecutor: Executor,
    private val profileId: String,
    private val authApiCalls: MessagingApi,
    private val systemContactsProvider: SystemContactsProvider,
    private val system2LocalWorker: ContactsLocalSync,
    private val local2RemoteWorker: LocalToRemoteWorker,
    private var stateListener: SyncStateListener?,
    private val analytics: AppMetricaReporter,
    private val contactsSyncManager: ContactsSyncSettings,
    private val batchSize: Int,
    private val experimentConfig: ExperimentConfig
) {

    companion object {
        // Error codes that end the sync as failed instead of being retried.
        private val RETRYABLE_CODES = intArrayOf(403, 429)
    }

    /**
     * Holds one of the State constants and starts at IDLE, so start is the only way in.
     */
    private var state: Int = State.IDLE
    private var currentRequest: InternalListener? = null
    /**
     * Total of updated plus deleted records from the local split, later given to processResponse
     * along with the merged server replies.
     */
    private var pendingRecordCount: Int = 0
    /**
     * Only ever set to true, when processResponse reports a positive count, and it is the value
     * reported to the listener.
     */
    private var hasChanges: Boolean = false
    /**
     * Atomic because the I/O task reads it off the logic thread.
     */
    private val cancelled: AtomicBoolean = AtomicBoolean()

    /**
     * FINISHED and FAILED fall to the else branch and allow nothing, so a controller runs one pass
     * and cannot be restarted.
     */
    private fun isTransitionAllowed(newState: Int): Boolean {
        return when (state) {
            State.IDLE ->
                newState == State.READING_SYSTEM_RECORDS

            State.READING_SYSTEM_RECORDS ->
                newState == State.APPLYING_SYSTEM_RECORDS || newState == State.FAILED

            State.APPLYING_SYSTEM_RECORDS, State.RESOLVING_CONFLICTS ->
                newState == State.UPLOADING || newState == State.FINISHED || newState == State.FAILED

            State.UPLOADING ->
                newState == State.PARSING_RESPONSE || newState == State.FAILED

            State.PARSING_RESPONSE ->
                newState == State.FINISHED || newState == State.FAILED

            else ->
                false
        }
    }

    /**
     * Both the expected current state and the allowed-edge check must pass, otherwise nothing
     * changes and false is returned so callers skip the next step.
     */
    private fun transition(from: Int, to: Int): Boolean {
        Assertions.assertSame(logicHandler.looper, Looper.myLooper())
        if (state != from) {
            if (!Assertions.isDisabled()) {
                Assertions.fail("Unexpected state $state while required $from")
            }
            return false
        }
        if (!isTransitionAllowed(to)) {
            if (!Assertions.isDisabled()) {
                Assertions.fail("Illegal state $to requested from $state")
            }
            return false
        }
        state = to
        if (to == State.FINISHED || to == State.FAILED) {
            currentRequest = null
            stateListener?.onStateChanged(hasChanges)
        }
        return true
    }

    private fun onUploadFinished(success: Boolean) {
        if (!success) {
            transition(State.PARSING_RESPONSE, State.FAILED)
        } else {
            transition(State.PARSING_RESPONSE, State.FINISHED)
        }
    }

    private fun onSystemContactsLoaded(records: SystemContactsProvider.SystemContactsRecords?) {
        // Zero records is treated as a failure, not as an empty successful sync.
        if (cancelled.get() || records == null || records.getCount() == 0) {
            transition(State.READING_SYSTEM_RECORDS, State.FAILED)
            return
        }
        if (transition(State.READING_SYSTEM_RECORDS, State.APPLYING_SYSTEM_RECORDS)) {
            // The apply work is posted to the logic handler, not the I/O executor, so it runs on
            // the logic thread after this call returns.
            logicHandler.post(SystemRecordsApplyTask(records))
        }
    }

    private fun onSplitRecordsReady(pair: Pair<Array<ContactsUploadParam.Record>, Array<String>>?) {
        if (cancelled.get() || pair == null) {
            transition(State.APPLYING_SYSTEM_RECORDS, State.FAILED)
            return
        }
        val updated = pair.first
        val deleted = pair.second
        // For example, 4 updated and 1 deleted gives 5.
        pendingRecordCount = updated.size + deleted.size
        // Nothing to send ends the pass as finished without any network call.
        if (updated.size == 0 && deleted.size == 0) {
            transition(State.APPLYING_SYSTEM_RECORDS, State.FINISHED)
            return
        }
        if (ExperimentFlags.isFlagJ0Unset(experimentConfig)) {
            transition(State.APPLYING_SYSTEM_RECORDS, State.FINISHED)
            return
        }
        if (transition(State.APPLYING_SYSTEM_RECORDS, State.UPLOADING)) {
            uploadChunks(updated, deleted, null)
        }
    }

    /**
     * Sends the first part of each split now and hands the second part to the callback as the
     * remainder, so each reply triggers the next batch until both remainders are empty.
     */
    private fun uploadChunks(
        updated: Array<ContactsUploadParam.Record>,
        deleted: Array<String>,
        pendingResponse: Array<ContactsUploadData.Record>?
    ) {
        Assertions.assertFalse(ExperimentFlags.isFlagJ0Unset(experimentConfig))
        val syncEnabled = !contactsSyncManager.syncEnabledBooleanFlow.value
        val uploadChunks = ArraySplitter.splitArray(updated, batchSize)
        val deleteChunks = ArraySplitter.splitArray(deleted, batchSize)
        // Kept so destroy and cancelUpload can cancel it and handleRecords can tell a live request
        // from a dropped one.
        currentRequest = authApiCalls.uploadContacts(
            UploadCallback(uploadChunks.second!!, deleteChunks.second!!, pendingResponse),
            ContactsUploadParam(profileId, syncEnabled, uploadChunks.first!!, deleteChunks.first!!)
        )
    }

    /**
     * Clearing the listener means no state callback fires after this, even if a posted task later
     * reaches a terminal state.
     */
    fun destroy() {
        cancelled.set(true)
        currentRequest?.cancel()
        currentRequest = null
        stateListener = null
    }

    /**
     * A running upload request is cancelled and the run fails at once. Background tasks see the
     * cancel flag and fail the run at their next step.
     */
    fun cancelUpload() {
        cancelled.set(true)
        // The transition is attempted only when a request is in flight, and if no request is
        // active only the flag is set.
        currentRequest?.let {
            it.cancel()
            transition(State.UPLOADING, State.FAILED)
        }
    }

    fun start() {
        if (transition(State.IDLE, State.READING_SYSTEM_RECORDS)) {
            ioExecutor.execute(SystemContactsReadTask())
        }
    }

    private inner class SystemContactsReadTask : Runnable {

        @Volatile
        private var systemRecords: SystemContactsProvider.SystemContactsRecords? = null

        /**
         * A cancelled run still posts null records, which makes onSystemContactsLoaded fail the
         * pass.
         */
        override fun run() {
            if (cancelled.get()) {
                logicHandler.post { onSystemContactsLoaded(systemRecords) }
                return
            }
            try {
                systemRecords = systemContactsProvider.readRecords()
            } catch (throwable: Throwable) {
                try {
                    analytics.reportError("read contacts task failure", throwable)
                } finally {
                    logicHandler.post { onSystemContactsLoaded(systemRecords) }
                }
                return
            }
            logicHandler.post { onSystemContactsLoaded(systemRecords) }
        }
    }

    private inner class SystemRecordsApplyTask(
        private val systemRecords: SystemContactsProvider.SystemContactsRecords
    ) : Runnable {

        @Volatile
        private var result: Pair<Array<ContactsUploadParam.Record>, Array<String>>? = null

        override fun run() {
            if (cancelled.get()) {
                logicHandler.post { onSplitRecordsReady(result) }
                return
            }
            // If either call throws, result stays null, the finally still posts it and the pass
            // fails.
            try {
                system2LocalWorker.syncFromSystem(systemRecords)
                result = local2RemoteWorker.splitRecords()
            } finally {
                logicHandler.post { onSplitRecordsReady(result) }
            }
        }
    }

    private inner class UploadCallback(
        private val updated: Array<ContactsUploadParam.Record>,
        private val deleted: Array<String>,
        private val pendingResponse: Array<ContactsUploadData.Record>?
    ) : MessagingApi.ErrorCallback<Any> {

        override fun onSuccess(data: Any?) {
            @Suppress("UNCHECKED_CAST")
            handleRecords(data as Array<ContactsUploadData.Record>?)
        }

        override fun onResult(result: Any) = onSuccess(result)

        /**
         * Returning true marks the code as handled here, ending the pass; other codes are left to
         * the caller.
         */
        override fun onError(code: Int): Boolean {
            if (isRetryableCode(code)) {
                transition(State.UPLOADING, State.FAILED)
                return true
            }
            return false
        }

        fun handleRecords(records: Array<ContactsUploadData.Record>?) {
            // A null request means it was cancelled or cleared before this reply arrived.
            if (currentRequest == null) {
                transition(State.UPLOADING, State.FAILED)
                return
            }
            currentRequest = null
            if (records == null) {
                transition(State.UPLOADING, State.FAILED)
                return
            }
            // Accumulates replies across batches, for example 3 records from the first batch and 2
            // from the second give 5.
            val mergedPending = pendingResponse?.plus(records) ?: records
            // Empty remainders mean the last batch was answered, so processing starts; otherwise
            // the next batch goes out with the merged replies.
            if (updated.size <= 0 && deleted.size <= 0) {
                if (transition(State.UPLOADING, State.PARSING_RESPONSE)) {
                    logicHandler.post(UploadResponseTask(mergedPending))
                }
            } else {
                uploadChunks(updated, deleted, mergedPending)
            }
        }

        private fun isRetryableCode(code: Int): Boolean {
            return code in RETRYABLE_CODES
        }
    }

    private inner class UploadResponseTask(
        private val records: Array<ContactsUploadData.Record>
    ) : Runnable {

        @Volatile
        private var finished = false

        /**
         * This task is posted to the logic handler, so the posted finish callback runs only after
         * run returns and sees finished as true, or false if processResponse threw.
         */
        override fun run() {
            try {
                val processed = local2RemoteWorker.processResponse(pendingRecordCount, records)
                hasChanges = hasChanges || processed > 0
            } finally {
                postFinish()
            }
            finished = true
        }

        private fun postFinish() {
            logicHandler.post { onUploadFinished(finished) }
        }
    }

    /**
     * Plain Int constants used with isTransitionAllowed and transition.
     */
    private object State {
        const val IDLE = 0
        const val READING_SYSTEM_RECORDS = 1
        const val APPLYING_SYSTEM_RECORDS = 2
        const val RESOLVING_CONFLICTS = 3
        const val UPLOADING = 4
        const val PARSING_RESPONSE = 5
        const val FINISHED = 6
        const val FAILED = 7
    }

    /**
     * Called on the logic thread when the pass ends, with whether any processed reply changed
     * local data.
     */
    interface SyncStateListener {
        fun onStateChanged(hasChanges: Boolean)
    }
}
