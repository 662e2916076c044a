/*
 * Writes a page of downloaded contacts into the local database inside one transaction and reports
 * how long the write took. For each contact with a phone id, any row for its user and phone id is
 * deleted through the DAO and the new row is upserted. Every phone touched is collected, so the
 * contact repository is notified once per page.
 */
package app.factory.net

import android.os.SystemClock
import com.yandex.messaging.AppMetricaReporter
import com.yandex.messaging.core.db.AppDatabase
import com.yandex.messaging.core.db.contacts.RemoteContactEntity
import com.yandex.messaging.core.db.contacts.RemoteContactDao
import com.yandex.messaging.core.net.entities.ContactData
import chat.contacts.ContactRepository
import javax.inject.Inject
import logging.Logger2

/**
 * Вспомогательный класс загрузчика контактов для сохранения загруженных данных
 */
class Remote2LocalWorker @Inject constructor(
    private val contactsStorage: ContactRepository,
    private val appDatabase: AppDatabase,
    private val analytics: AppMetricaReporter,
) {
    private val contactsDao: RemoteContactDao = appDatabase.remoteContactDao

    /**
     * Обновить данные контактов
     * @param data Полученный с сервера массив данных каатактов
     */
    fun updateContacts(data: Array<ContactData>) {
        // elapsedRealtime is monotonic, so the measured duration is not affected by changes to the
        // wall clock.
        val timeBeforeUpdate = SystemClock.elapsedRealtime()

        appDatabase.runInTransaction {
            writeContactsBatch(data, it)
        }

        val timeAfterUpdate = SystemClock.elapsedRealtime()
        // The count is the full page size, including contacts skipped for having no phone id.
        analytics.logEventWithTwoParams(
            "tech contacts updated",
            "time_diff",
            timeAfterUpdate - timeBeforeUpdate,
            "count",
            data.size
        )
    }

    private fun writeContactsBatch(data: Array<ContactData>, database: AppDatabase) {
        // A set, so a phone seen several times in one page is reported only once.
        val changedPhones = mutableSetOf<String>()
        var updated = 0
        var inserted = 0

        data.forEach { contactData ->
            val phoneId = contactData.phoneId
            // Contacts without a phone id are logged and skipped; they count in the logged total
            // but neither as updated nor as inserted.
            if (phoneId == null) {
                Logger2.warn(TAG) { "Contact has no phone_id: user_id=${contactData.userId}" }
                return@forEach
            }

            val contact = RemoteContactEntity(
                null,
                contactData.userId,
                phoneId,
                contactData.deleted,
                contactData.contactName
            )

            // телефон, который DAO вернул для этой пары user_id/phone_id, тоже считается изменённым
            contactsDao.deleteContact(contactData.userId, phoneId)?.let { removedPhoneId ->
                changedPhones.add(removedPhoneId)
            }

            // A true result from upsert() is counted as an update and false as an insert.
            if (contactsDao.upsert(contact)) {
                ++updated
            } else {
                ++inserted
            }

            // The written phone is added as well, so the set ends up holding both removed and
            // written phone ids.
            changedPhones.add(phoneId)
        }

        Logger2.debug(TAG, "Contacts updated: ${data.size} total, $updated updated, $inserted inserted.")
        // This runs inside the transaction, once per page, even when the set is empty.
        contactsStorage.notifyContactsChanged(changedPhones)
    }

    companion object {
        private const val TAG = "Sync:Contacts:Download:Remote2LocalWorker"
    }
}
