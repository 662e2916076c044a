package app.contacts2

import com.yandex.messaging.core.db.AppDatabase
import com.yandex.messaging.core.db.contacts.LocalContactsDao
import com.yandex.messaging.core.net.entities.ContactsUploadData
import com.yandex.messaging.core.net.entities.ContactsUploadParam
import javax.inject.Inject

/**
 * Picks the local contacts to upload and to delete on the server, and writes the server's answer
 * back to them.
 */
class LocalToRemoteWorker @Inject constructor(
    private val appDatabase: AppDatabase
) {
    private val contactsDao: LocalContactsDao = appDatabase.contactsStore

    /**
     * The changed contacts to upload and the phone ids of the deleted ones.
     */
    fun splitRecords(): Pair<Array<ContactsUploadParam.Record>, Array<String>> {
        val updated = contactsDao.getDirty().map {
            ContactsUploadParam.Record(it.uploadId, it.phone, it.displayName)
        }.toTypedArray()
        val deleted = contactsDao.getPhoneIdsToRemove().toTypedArray()
        return Pair(updated, deleted)
    }

    /**
     * Marks the uploaded contacts synced and drops the deleted ones; returns the rows changed.
     */
    fun processResponse(count: Int, records: Array<ContactsUploadData.Record>): Int {
        var changed = 0
        appDatabase.runInTransaction {
            records.forEach { changed += contactsDao.markSynced(it.id, it.phoneId) }
            changed += contactsDao.purgeDeleted()
        }
        return changed
    }
}
