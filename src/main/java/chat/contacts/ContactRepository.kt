/*
 * Reads contact records from the app database and signals contact changes: lookups go through the
 * two DAOs, while notifyContactsChanged first informs the lazily obtained observer and then emits
 * on changes.
 */
package chat.contacts

import com.yandex.messaging.core.db.AppDatabase
import com.yandex.messaging.core.db.contacts.PhoneContactsQuery
import com.yandex.messaging.core.db.contacts.RemoteContactDao
import dagger.Lazy
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import app.contacts.ContactInfo

class ContactRepository @Inject constructor(
    private val contactChangedObserver: Lazy<ContactChangedObserver>,
    appDatabase: AppDatabase
) {

    /**
     * One extra buffer slot lets tryEmit succeed without suspending; with Unit signals, an emit
     * dropped while the slot is full still leaves one pending signal.
     */
    private val changeEvents = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    private val contactDao: RemoteContactDao = appDatabase.contactsSync
    private val contactsListDao: PhoneContactsQuery = appDatabase.contactsDao

    val changes: SharedFlow<Unit> = changeEvents.asSharedFlow()

    fun getContactInfo(phoneId: String): ContactInfo? {
        val c = contactDao.getById(phoneId)
        // Deleted contacts are treated as missing
        if (c == null || c.deleted) return null
        return ContactInfo(c.userId, phoneId, c.contactName, null, null, null, null)
    }

    /**
     * Runs the DAO read on the IO dispatcher and returns null for missing or deleted contacts.
     */
    suspend fun loadContactInfo(phone: String): String? = withContext(Dispatchers.IO) {
        getContactInfo(phone)?.contactName
    }

    fun getAllContacts() = contactsListDao.getContacts()

    fun notifyContactsChanged(phoneIds: Set<String>) {
        // An empty set reaches neither the observer nor changes subscribers.
        if (phoneIds.isEmpty()) return
        // The observer is created only on first get() and receives the ids before the flow signal
        // goes out.
        contactChangedObserver.get().onSetChanged(phoneIds)
        changeEvents.tryEmit(Unit)
    }

    companion object
}
