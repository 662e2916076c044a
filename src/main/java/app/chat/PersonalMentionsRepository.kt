/*
 * Keeps the personal mention timestamps of one chat in three places that must agree: a set of
 * entities loaded lazily from the DB, the rows behind the personal DAO, and an optional state flow
 * given to observers. Every public member asserts it runs on the logic looper. Each change updates
 * the in-memory set and the flow, then the DB rows, inside one DB transaction. Reads go through a
 * sorted set of timestamps rebuilt from the entities.
 */
package app.chat

import android.os.Looper
import app.util.Assertions
import com.yandex.messaging.core.db.AppDatabase
import com.yandex.messaging.core.db.personal.PersonalMentionsEntity
import com.yandex.messaging.internal.storage.PersistentChat
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import java.util.TreeSet
import javax.inject.Inject
import javax.inject.Named

internal class PersonalMentionsRepository @Inject constructor(
    private val persistentChat: PersistentChat,
    private val appDatabase: AppDatabase,
    @param:Named("messenger_logic") private val logicLooper: Looper
) {
    // Mentions of the chat, loaded from the DB on first access.
    // Changed only inside DB transactions, together with the state flow and the DB rows
    private val mentionsCache by lazy {
        loadMentions()
    }
    private val mentionsDao = appDatabase.personalDao

    // Created on the first request of mentionsFlow
    private var mentionsState: MutableStateFlow<Set<Long>>? = null

    private val cachedMentions: MutableSet<PersonalMentionsEntity>
        get() = mentionsCache

    /**
     * Rebuilt on every access, so equal timestamps collapse into one element and each use copies
     * the whole set.
     */
    private val sortedMentions: TreeSet<Long>
        get() = TreeSet(cachedMentions.map(PersonalMentionsEntity::messageTimestamp))

    private fun loadMentions(): MutableSet<PersonalMentionsEntity> {
        return mentionsDao.getByChatId(persistentChat.chatId).toMutableSet()
    }

    private fun isAtOrBefore(timestamp: Long, mention: PersonalMentionsEntity) =
        mention.messageTimestamp <= timestamp

    private fun hasTimestamp(timestamp: Long, mention: PersonalMentionsEntity) =
        mention.messageTimestamp == timestamp

    fun addMentions(newMentions: Set<Long>) {
        Assertions.assertSameLooper(Looper.myLooper(), logicLooper)
        newMentions.forEach {
            Assertions.assertTrue(it > 0)
            // 2^53 - 1
            Assertions.assertTrue(it < 9007199254740991L)
        }
        // Empty input is contained trivially and writes nothing; with {10, 20} cached, input {20,
        // 30} goes on and only 30 becomes a new entity.
        if (sortedMentions.containsAll(newMentions)) {
            return
        }
        val newEntities = (newMentions - sortedMentions).map { newMention ->
            PersonalMentionsEntity(
                0,
                persistentChat.chatId,
                newMention,
                persistentChat.isMultiUser()
            )
        }
        appDatabase.openTransaction().use { transaction ->
            cachedMentions += newEntities
            // The flow receives the set rebuilt after the new entities were added.
            mentionsState?.value = sortedMentions
            mentionsDao.insertAll(newEntities)
            transaction.execute()
        }
    }

    val mentionsFlow: Flow<Set<Long>>
        get() {
            Assertions.assertSameLooper(Looper.myLooper(), logicLooper)
            // The first call creates the state flow from the current mentions; later calls wrap
            // the same flow. Before that first call, changes update only the cache and DB.
            return mentionsState?.asStateFlow()
                ?: MutableStateFlow<Set<Long>>(sortedMentions).also { mentionsState = it }
        }

    fun clearMentions() {
        // Long.MAX_VALUE is at or above every timestamp, so all mentions are removed.
        removeUpTo(Long.MAX_VALUE)
    }

    fun removeUpTo(timestamp: Long) {
        Assertions.assertSameLooper(Looper.myLooper(), logicLooper)
        // A non-positive bound or an empty cache returns without opening a transaction.
        if (timestamp <= 0 || sortedMentions.isEmpty()) {
            return
        }
        // With mentions {10, 20, 30} and timestamp 20, count is 2 and {30} remains; count is later
        // checked against the DB's deleted row count.
        val count = sortedMentions.count { mention -> mention <= timestamp }
        if (count == 0) {
            return
        }
        appDatabase.openTransaction().use { transaction ->
            cachedMentions.removeAll {
                isAtOrBefore(timestamp, it)
            }
            mentionsState?.value = sortedMentions
            val deletedCount = mentionsDao.deleteUpToTimestamp(persistentChat.chatId, timestamp)
            if (!Assertions.isDisabled()) {
                Assertions.assertEquals("Mentions cache not synchronized with mentions DB data", deletedCount, count)
            }
            transaction.execute()
        }
    }

    fun removeMention(timestamp: Long) {
        Assertions.assertSameLooper(Looper.myLooper(), logicLooper)
        // Only an exact match is removed, and the DB must then report exactly one deleted row when
        // assertions are enabled.
        if (timestamp <= 0 || !sortedMentions.contains(timestamp)) {
            return
        }
        appDatabase.openTransaction().use { transaction ->
            cachedMentions.removeAll { hasTimestamp(timestamp, it) }
            mentionsState?.value = sortedMentions
            val deletedCount = mentionsDao.deleteByTimestamp(persistentChat.chatId, timestamp)
            if (!Assertions.isDisabled()) {
                Assertions.assertEquals("Mentions cache not synchronized with mentions DB data", deletedCount, 1)
            }
            transaction.execute()
        }
    }
}
