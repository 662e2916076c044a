package com.yandex.messaging.internal.storage

import chat.contacts.ContactChangedObserver
import com.yandex.messaging.core.db.AppDatabase
import javax.inject.Inject

/**
 * Keeps the stored users in step with the phone contacts, as ContactRepository tells it which phone ids changed: a
 * user with a changed phone id is shown by the contact's name, or by their own name once the contact is gone or has
 * none (the cache's owner always by their own), and is reported changed when the contacts' transaction commits.
 */
class DraftStorageImpl @Inject constructor(
    private val appDatabase: AppDatabase,
    private val cacheOwnerCredentials: CacheOwnerCredentials,
) : ContactChangedObserver {

    override fun onSetChanged(changedContacts: Set<*>) {
        appDatabase.openTransaction().use { transaction ->
            val changes = ChatChangeTracker(appDatabase.chatsExtraDao(), appDatabase.chatIdsDao, transaction)
            for (phoneId in changedContacts) {
                val user = appDatabase.userDao.findByPhoneId(phoneId as String) ?: continue
                val contactName = appDatabase.contactsSync.getById(phoneId)?.takeUnless { it.deleted }?.contactName
                val shownName = if (cacheOwnerCredentials.currentUserId == user.userId || contactName.isNullOrEmpty()) {
                    user.displayName
                } else {
                    contactName
                }
                appDatabase.userDao.updateShownName(user.userId, shownName)
                changes.addChangedUser(user.userId)
            }
            transaction.execute()
        }
    }
}
