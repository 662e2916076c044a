/*
 * Runs one messaging API call and then resets the local contact state so syncing starts again.
 * syncContacts turns the callback-based call into a suspending one through ContinuationCallback.
 * Once it resumes, the reset steps run in a fixed order: the uploaded version, the database
 * tables, the cache transaction and then the sync controller.
 */
package app.contacts.sync

import app.factories.CoroutineDispatchers
import chat.contacts.ContactRepository
import com.yandex.messaging.contacts.sync.SyncContactController
import com.yandex.messaging.core.db.AppDatabase
import com.yandex.messaging.internal.authorized.sync.ContactsSyncSettings
import com.yandex.messaging.internal.net.Error
import com.yandex.messaging.internal.net.MessagingApi
import com.yandex.messaging.internal.storage.MessengerCacheStorage
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import logging.Logger

internal class ContactsUploader @Inject constructor(
    private val apiCalls: MessagingApi,
    private val dispatchers: CoroutineDispatchers,
    private val syncContactController: SyncContactController,
    private val appDatabase: AppDatabase,
    private val contactsStorage: ContactRepository,
    private val messengerCacheStorage: MessengerCacheStorage,
    private val contactsSyncManager: ContactsSyncSettings
) {

    /**
     * The three deletions share one database transaction so they are cleared together, and
     * listeners are notified from inside it.
     */
    private fun removeStaleContacts() {
        appDatabase.runInTransaction { removeContactsInTransaction() }
    }

    private fun removeContactsInTransaction() {
        // Phone ids are read before deleteAll, because afterwards the table is empty. This set is
        // what listeners are told was removed, and it is empty when nothing was synced.
        val removed = appDatabase.contactsSync.getAll().map { it.phoneId }.toSet()
        val contactsDeleted = appDatabase.contactsSync.deleteAll()
        if (Logger.isEnabled()) {
            Logger.log("Sync:Contacts:Upload:ContactsRemover", "Contacts deleted: $contactsDeleted.")
        }

        val usersDeleted = appDatabase.usersToTalkDao.deleteContacts()
        if (Logger.isEnabled()) {
            Logger.log("Sync:Contacts:Upload:ContactsRemover", "UsersToTalk deleted: $usersDeleted.")
        }

        val contactsStoreDeleted = appDatabase.contactsStore.deleteAll()
        if (Logger.isEnabled()) {
            Logger.log("Sync:Contacts:Upload:ContactsRemover", "Local contacts deleted: $contactsStoreDeleted.")
        }
        contactsStorage.notifyContactsChanged(removed)
    }

    // Purges contacts on the server, then clears the local contact data and restarts syncing
    suspend fun syncContacts() = withContext(dispatchers.io) {
        suspendCancellableCoroutine<Boolean> {
            val call = apiCalls.dalroDex(ContinuationCallback(it))
            // Cancelling the waiting coroutine also cancels the in-flight API call.
            it.invokeOnCancellation { call.cancel() }
        }.also {
            contactsSyncManager.clearUploadedVersion()
            removeStaleContacts()
            // use closes the cache transaction after the profile reset and syncAll, even if one of
            // them throws.
            messengerCacheStorage.beginTransaction().use { trans ->
                trans.resetProfiles()
                trans.syncAll()
            }
            // Sync resumes last, after the tables are emptied and the uploaded version is cleared.
            syncContactController.resumeSync()
        }
    }

    private class ContinuationCallback(
        private val continuation: CancellableContinuation<Boolean>
    ) : MessagingApi.ValidatingCallback {

        override fun onSuccess(data: Any) {
            // The isActive check skips resuming a continuation that was already cancelled or
            // resumed.
            if (continuation.isActive) {
                continuation.resume(true)
            }
        }

        /**
         * Reports the error to the waiter as false, and returns true on both branches whether or
         * not anything is still waiting.
         */
        override fun handleError(error: Any) = if (continuation.isActive) {
            continuation.resume(false)
            true
        } else {
            true
        }
    }
}
