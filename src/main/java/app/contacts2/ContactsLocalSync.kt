/*
 * Mirrors system contact rows into the local contacts table within one database transaction.
 * syncFromSystem loads every local contact, and syncLocalRecords walks the record cursor, keying
 * each row as "contactId:phone". processRecord and resolveRecord then decide whether to insert,
 * update, restore, mark deleted or skip the row. Local rows whose key was not seen are marked
 * deleted, timing and counts go to analytics, and the phone ids of touched local contacts are
 * passed to the repository. Nothing runs when contact sync is not allowed.
 */
package app.contacts2

import android.os.SystemClock
import assertions.Assertions
import chat.contacts.ContactRepository
import com.yandex.messaging.AppMetricaReporter
import com.yandex.messaging.core.db.AppDatabase
import com.yandex.messaging.core.db.contacts.LocalContactEntity
import com.yandex.messaging.core.db.contacts.LocalContactsDao
import contactutils.ContactUtils
import javax.inject.Inject
import logging.Logger2

class ContactsLocalSync @Inject constructor(
    private val appDatabase: AppDatabase,
    private val contactUtils: ContactUtils,
    private val contactsStorage: ContactRepository,
    private val analytics: AppMetricaReporter
) {
    private val contactsDao: LocalContactsDao = appDatabase.contactsStore

    fun syncFromSystem(systemRecords: SystemContactsProvider.SystemContactsRecords) {
        if (!contactUtils.isSyncAllowed()) {
            return
        }
        if (Logger2.isEnabled()) {
            Logger2.log(TAG, "Full contact sync: ${systemRecords.count} records")
        }

        // Reads, per-row writes and the final bulk delete form one transaction, so a failure part
        // way rolls back the whole sync.
        appDatabase.runInTransaction {
            val updatedPhoneIds = HashSet<String>()

            val localContacts = contactsDao.getAll()

            // An empty cursor returns false, so no notification is sent and markDeletedExcluding
            // is skipped; local contacts are left untouched.
            if (syncLocalRecords(systemRecords, localContacts, updatedPhoneIds)) {
                contactsStorage.notifyContactsChanged(updatedPhoneIds)
            }
        }
    }

    /**
     * For example, contact 12 with phone "+100" gives "12:+100"; a null phone becomes the text
     * "null" in the key.
     */
    private fun recordKey(record: SystemContactsProvider.SystemContactsRecords): String {
        return "${record.contactId()}:${record.phone()}"
    }

    private fun syncLocalRecords(
        records: SystemContactsProvider.SystemContactsRecords,
        localContacts: List<LocalContactEntity>,
        updatedPhoneIds: MutableSet<String>
    ): Boolean {
        if (!records.moveToFirst()) {
            return false
        }

        val startTime = SystemClock.elapsedRealtime()

        var insertedCount = 0
        var updatedCount = 0
        var deletedCount = 0
        var undeletedCount = 0
        // Holds every key handled so far, and later decides which local rows survive the bulk
        // delete.
        val usedUploadIds = ArrayList<String>(records.count)

        do {
            // The record is the cursor itself, so all reads come from its current row.
            val record = records
            val uploadId = recordKey(record)

            // In a do-while, continue still evaluates moveToNext, so a duplicate row is skipped
            // without ending the loop.
            if (usedUploadIds.contains(uploadId)) {
                // Each key is processed only once
                continue
            }

            // This is a linear scan of all local contacts for each row.
            val existing = localContacts.firstOrNull { it.uploadId == uploadId }
            when (processRecord(record, existing, updatedPhoneIds)) {
                SyncResult.inserted -> {
                    insertedCount++
                }
                SyncResult.deleted -> {
                    deletedCount++
                }
                SyncResult.updated -> {
                    updatedCount++
                }
                SyncResult.undeleted -> {
                    undeletedCount++
                }
                SyncResult.skipped -> {}
                else -> {
                    if (!Assertions.isDisabled()) {
                        Assertions.fail("")
                    }
                }
            }
            // Skipped rows are recorded too, so markDeletedExcluding keeps their local contacts.
            usedUploadIds.add(uploadId)
        } while (records.moveToNext())

        val contactsCount = usedUploadIds.size
        // Marks deleted every local contact whose key is absent from usedUploadIds and returns how
        // many were affected.
        val localDeleted = contactsDao.markDeletedExcluding(usedUploadIds)
        deletedCount += localDeleted
        // For example, 3 distinct keys seen and 2 local contacts removed gives 5.
        val actualCount = contactsCount + localDeleted
        val elapsed = SystemClock.elapsedRealtime() - startTime
        analytics.logEventWithTwoParams("tech contacts synced locally", "time_diff", elapsed, "count", actualCount)

        if (Logger2.isEnabled()) {
            Logger2.log(
                TAG, "Synced locally: $actualCount total, $insertedCount new, $updatedCount updated, " +
                        "$deletedCount deleted, $undeletedCount restored"
            )
        }

        return true
    }

    private fun processRecord(
        record: SystemContactsProvider.SystemContactsRecords,
        local: LocalContactEntity?,
        updatedPhoneIds: MutableSet<String>
    ): Int {
        val result = resolveRecord(record, local)
        // Any change to an existing contact records its phone id; inserts have no local entity, so
        // they add nothing here.
        if (result != SyncResult.skipped) {
            if (local != null) {
                val phoneId = local.phoneId
                if (phoneId != null) {
                    updatedPhoneIds.add(phoneId)
                }
            }
        } else if (local != null) {
            updateTimestamp(record, local)
        } else if (record.phone() != null && !Assertions.isDisabled()) {
            Assertions.fail("Row was not processed but must be inserted.")
        }

        return result
    }

    private fun resolveRecord(
        record: SystemContactsProvider.SystemContactsRecords,
        local: LocalContactEntity?
    ): Int {
        val uploadId = recordKey(record)
        val phone = record.phone()
        val timestamp = record.lastTimeContacted()

        // A row without a phone marks an existing live contact deleted; otherwise it counts as
        // skipped.
        if (phone == null) {
            // Without a phone number the local contact is marked deleted
            if (local != null && !local.deleted) {
                contactsDao.markDeleted(uploadId)
                return SyncResult.deleted
            }
            return SyncResult.skipped
        }

        if (local == null) {
            val displayName = record.displayName()
            contactsDao.insertContact(phone, displayName, timestamp, record.contactId(), record.phoneLabel(), uploadId)
            return SyncResult.inserted
        }

        val wasDeleted = local.deleted
        val displayName = record.displayName()

        // Only the name and phone count as a change; a new last-contacted time alone is handled by
        // updateTimestamp.
        val updated = displayName != local.displayName || phone != local.phone

        if (updated) {
            contactsDao.updateContact(uploadId, phone, displayName, timestamp)
        } else if (wasDeleted) {
            contactsDao.unmarkDeleted(uploadId)
        }

        // Restoration wins over update, so a deleted contact whose name changed counts as
        // undeleted.
        if (wasDeleted) {
            return SyncResult.undeleted
        }
        if (updated) {
            return SyncResult.updated
        }
        return SyncResult.skipped
    }

    private fun updateTimestamp(
        record: SystemContactsProvider.SystemContactsRecords,
        local: LocalContactEntity
    ) {
        val timestamp = record.lastTimeContacted()
        // Writes only when the stored time differs, which avoids needless updates.
        if (timestamp != local.lastTimeContacted) {
            contactsDao.updateLastTimeContacted(local.uploadId, timestamp)
        }
    }

    /**
     * These are distinct integer result codes returned by resolveRecord and counted in
     * syncLocalRecords.
     */
    internal object SyncResult {
        const val inserted = 1
        const val updated = 2
        const val skipped = 4
        const val undeleted = 3
        const val deleted = 0
    }

    companion object {
        private const val TAG = "Sync:Contacts:Upload:System2LocalWorker"
    }
}
