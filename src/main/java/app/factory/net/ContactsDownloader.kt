/*
 * Downloads contacts page by page and writes them to local storage. start() reads the stored
 * contacts version and sends the first request; each non-empty page is saved, and then the next
 * request goes out with a cursor taken from that page's last contact. An empty page ends the sync:
 * contacts older than the highest saved version are removed if that version is above the starting
 * one, and the total count is reported. A small state machine, checked by assertions in
 * setState(), moves from idle to request-sent and then to completed or canceled, and onComplete
 * runs on either end state.
 */
package app.factory.net

import com.yandex.messaging.AppMetricaReporter
import com.yandex.messaging.core.net.entities.ContactData
import com.yandex.messaging.core.net.entities.ContactsDownloadParam
import com.yandex.messaging.Cancellable
import com.yandex.messaging.internal.net.MessagingApi
import com.yandex.messaging.internal.storage.MessengerCacheStorage
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.max
import util.Assertions

/**
 * Загрузчик контактов
 */
internal class ContactsDownloader(
    private val remote2LocalWorker: Remote2LocalWorker,
    private val authApiCalls: MessagingApi,
    private val messengerCacheStorage: MessengerCacheStorage,
    private val analytics: AppMetricaReporter,
    private var onComplete: (() -> Unit)?,
) {
    /**
     * Holds one of the STATE_* constants and is changed only through setState().
     */
    private var syncState = STATE_IDLE
    /**
     * Contacts version read from the cache in start(); it is sent with every request and compared
     * with maxVersion before stale contacts are removed.
     */
    private var lastSyncTimestamp = 0L
    /**
     * Highest version among all saved contacts, starting at 0, and it only grows as pages arrive.
     */
    private var maxVersion = 0L
    /**
     * Both cursor fields come from the last contact of the previous page and are null for the
     * first request.
     */
    private var cursorVersion: Long? = null
    private var cursorUserId: String? = null
    private var activeRequest: Cancellable? = null
    private var totalCount = 0
    /**
     * Set by cancel() and read when a response arrives, so a page received after cancellation ends
     * the sync instead of requesting more.
     */
    private val cancelled = AtomicBoolean(false)

    private fun onContactsReceived(data: Array<ContactData>) {
        when {
            // Checked first so that a response landing after cancel() is not saved; the transition
            // runs onComplete, which cancel() has already cleared.
            cancelled.get() -> {
                setState(STATE_REQUEST_SENT, STATE_CANCELED)
            }
            data.isNotEmpty() -> {
                // Saving before the next request updates the cursor that requestContacts() sends.
                saveContacts(data)
                requestContacts()
            }
            else -> {
                // Stale rows are removed before the state change runs onComplete, so the owner is
                // notified only after the cache has been cleaned.
                deleteStaleContacts()
                setState(STATE_REQUEST_SENT, STATE_COMPLETED)
                analytics.logEventWithOneParam("contacts_downloaded", "count", totalCount)
            }
        }
    }

    /**
     * Entering STATE_COMPLETED or STATE_CANCELED runs onComplete, if it is still set.
     */
    private fun setState(currentState: Int, newState: Int): Boolean {
        Assertions.assertEquals(syncState, currentState)
        Assertions.assertTrue(isValidTransition(currentState, newState))
        syncState = newState
        if (newState == STATE_COMPLETED || newState == STATE_CANCELED) {
            onComplete?.invoke()
        }
        return true
    }

    /**
     * Allowed moves are idle to request-sent or completed, and request-sent to canceled or
     * completed; completed and canceled accept no further move.
     */
    private fun isValidTransition(currentState: Int, newState: Int): Boolean {
        return when (currentState) {
            STATE_IDLE -> newState == STATE_REQUEST_SENT || newState == STATE_COMPLETED
            STATE_REQUEST_SENT -> newState == STATE_CANCELED || newState == STATE_COMPLETED
            else -> false
        }
    }

    private fun requestContacts() {
        // The handle is kept so that cancel() can abort the call in flight. The last parameter is
        // true only when lastSyncTimestamp is 0.
        activeRequest = authApiCalls.downloadContacts(
            object : MessagingApi.ResultCallback<Any> {
                @Suppress("UNCHECKED_CAST")
                override fun onResult(result: Any) = onContactsReceived(result as Array<ContactData>)
            },
            ContactsDownloadParam(
                lastSyncTimestamp,
                cursorVersion,
                cursorUserId,
                lastSyncTimestamp == 0L
            )
        )
    }

    private fun deleteStaleContacts() {
        // Example: with a starting version of 100 and pages reaching version 150, this calls
        // removeContactsBefore(150); if no page raised maxVersion above 100, nothing is removed.
        if (maxVersion <= lastSyncTimestamp) {
            return
        }

        messengerCacheStorage.beginTransaction().use { storage ->
            storage.removeContactsBefore(maxVersion)
            storage.commit()
        }
    }

    private fun storeContactVersions(data: Array<ContactData>) {
        // All contacts of a page are written in one transaction, and use closes it even if a write
        // throws.
        messengerCacheStorage.beginTransaction().use { storage ->
            for (contact in data) {
                // Example: versions 5, 9 and 7 with maxVersion at 3 leave maxVersion at 9.
                maxVersion = max(contact.version, maxVersion)
                storage.updateContact(contact, 1)
            }
            storage.commit()
        }
    }

    private fun saveContacts(data: Array<ContactData>) {
        remote2LocalWorker.updateContacts(data)
        storeContactVersions(data)
        totalCount += data.size
        // data is not empty here because onContactsReceived() calls this only for non-empty pages.
        // With versions 5, 9 and 7, the next request carries version 7 and that contact's userId.
        val lastData = data[data.size - 1]
        cursorUserId = lastData.userId
        cursorVersion = lastData.version
    }

    /**
     * Marks the downloader as cancelled, aborts the pending call and drops onComplete so the owner
     * gets no notification through it; syncState is left unchanged.
     */
    fun cancel() {
        cancelled.set(true)
        activeRequest?.cancel()
        activeRequest = null
        onComplete = null
    }

    fun start() {
        if (!setState(STATE_IDLE, STATE_REQUEST_SENT)) {
            return
        }

        // The cursor is reset so that paging begins from the first page for the stored version.
        lastSyncTimestamp = messengerCacheStorage.getContactsVersion()
        cursorVersion = null
        cursorUserId = null

        requestContacts()
    }

    companion object {
        private const val STATE_IDLE = 0
        private const val STATE_REQUEST_SENT = 1
        private const val STATE_COMPLETED = 2
        private const val STATE_CANCELED = 3
    }
}
