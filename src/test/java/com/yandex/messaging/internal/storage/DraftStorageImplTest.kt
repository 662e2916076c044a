/*
 * Gives two contact batches to Remote2LocalWorker.updateContacts over a Room database. It checks
 * users' shown names and the users-changed payload that a transaction listener records. storeUser
 * inserts rows with raw SQL. ContactRepository gets a DraftStorageImpl whose cache owner is "me",
 * so the owner's own contact name must not replace theirs.
 */
package com.yandex.messaging.internal.storage

import android.util.SparseArray
import androidx.test.core.app.ApplicationProvider
import app.factory.net.Remote2LocalWorker
import chat.contacts.ContactRepository
import com.yandex.messaging.MoshiModule
import com.yandex.messaging.R
import com.yandex.messaging.core.db.AppDatabase
import com.yandex.messaging.core.db.AppDatabaseRoom
import com.yandex.messaging.core.net.entities.ContactData
import com.yandex.messaging.internal.UserCredentials2
import com.yandex.messaging.sdk.StandInAppMetricaReporter
import dagger.Lazy
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Downloaded phone contacts rename the stored users they name, and the cache hears of those users. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class DraftStorageImplTest {
    private lateinit var database: AppDatabaseRoom

    @Before
    fun open() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        database = AppDatabaseRoom.build(context, File(context.filesDir, "DatabaseV2"), MoshiModule.provideMoshi(),
            StandInAppMetricaReporter(), null, null)
    }

    @After
    fun close() {
        database.close()
    }

    private fun storeUser(userId: String, name: String, phoneId: String) {
        // Writes display_name, shown_name and user_search_key with the same name, and 0 in every
        // flag column.
        database.openHelper.writableDatabase.execSQL(
            "INSERT INTO users (user_id, display_name, shown_name, phone_id, user_search_key, robot, cannot_be_blocked," +
                " is_support_bot, is_contact, disable_privates) VALUES (?, ?, ?, ?, ?, 0, 0, 0, 0, 0)",
            arrayOf(userId, name, name, phoneId, name))
    }

    /**
     * The !! fails the test if no user has that id.
     */
    private fun shownName(userId: String) = database.userDao.getByGuid(userId)!!.shownName

    @Test
    fun contactNamesReachTheUsersTheyName() {
        storeUser("user-1", "Anna K", "phone-1")
        storeUser("me", "Me", "phone-me")
        val changedUsers = mutableListOf<Any?>()
        // One entry per committed transaction: the object under payload_users_changed, or null
        // when there is none.
        database.addListener(object : AppDatabase.TransactionListener {
            override fun onTransactionCommitted(chatsChanged: SparseArray<*>?) {
                changedUsers += chatsChanged?.get(R.id.payload_users_changed)
            }
        })
        // DraftStorageImpl is created through a Lazy, when ContactRepository first asks for it.
        val contacts = ContactRepository(Lazy { DraftStorageImpl(database, CacheOwnerCredentials(UserCredentials2("me", false))) },
            database)
        val download = Remote2LocalWorker(contacts, database, StandInAppMetricaReporter())

        // Both contacts are at version 1: one gives user-1 a new name, the other belongs to the
        // owner.
        download.updateContacts(arrayOf(ContactData("user-1", "Annie", 1, phoneId = "phone-1"),
            ContactData("me", "Myself", 1, phoneId = "phone-me")))
        // The contact's name shows for the other user; the cache's owner keeps their own.
        assertEquals("Annie", shownName("user-1"))
        assertEquals("Me", shownName("me"))
        // One transaction for the whole batch, naming both users, the owner included though their
        // name stays.
        assertEquals(listOf(hashSetOf("user-1", "me")), changedUsers)

        // Once the contact is deleted the user shows their own name again.
        download.updateContacts(arrayOf(ContactData("user-1", "Annie", 2, deleted = true, phoneId = "phone-1")))
        // Version 2 marks the contact deleted, and the shown name falls back to the display_name
        // storeUser wrote.
        assertEquals("Anna K", shownName("user-1"))
    }
}
