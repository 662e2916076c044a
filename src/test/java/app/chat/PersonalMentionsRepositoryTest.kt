/*
 * Tests that PersonalMentionsRepository.removeUpTo deletes through the DAO with the given
 * timestamp, then exposes only the later mentions. The database and the DAO are proxies that
 * choose their answer by method name. getByChatId returns mentions at 10, 20 and 30 for the chat
 * asked for. deleteUpToTimestamp records its timestamp. openTransaction returns a statement proxy
 * that answers null to every call.
 */
package app.chat

import android.os.Looper
import com.yandex.messaging.core.db.AppDatabase
import com.yandex.messaging.core.db.personal.PersonalDao
import com.yandex.messaging.core.db.personal.PersonalMentionsEntity
import com.yandex.messaging.internal.storage.PersistentChat
import com.yandex.messaging.sqlite.SqliteStatement
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PersonalMentionsRepositoryTest {

    private inline fun <reified T> proxy(crossinline answer: (String, Array<Any?>) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, args ->
            answer(m.name, args ?: emptyArray())
        } as T

    @Test
    fun removingUpToATimestampLeavesTheLaterMentionsOfTheChat() {
        val chatId = "0/0/chat"
        val deleted = mutableListOf<Long>()
        val dao = proxy<PersonalDao> { name, args ->
            when (name) {
                "getByChatId" -> listOf(10L, 20L, 30L).map { PersonalMentionsEntity(it, args[0] as String, it, false) }
                "deleteUpToTimestamp" -> { deleted += args[1] as Long; 2 }
                else -> throw UnsupportedOperationException(name)
            }
        }
        val transaction = proxy<SqliteStatement> { _, _ -> null }
        val db = proxy<AppDatabase> { name, _ ->
            when (name) {
                "getPersonalDao" -> dao
                "openTransaction" -> transaction
                else -> throw UnsupportedOperationException(name)
            }
        }
        val chat = PersistentChat(1L, chatId, null, false, false, false, false, null, null, null, false, false, false)
        val repository = PersonalMentionsRepository(chat, db, Looper.getMainLooper())

        repository.removeUpTo(20L)

        assertEquals(listOf(20L), deleted)
        // 10, 20 and 30, minus everything up to and including 20, leaves {30}. The fake DAO still
        // returns all three, so the filtering is done by the repository itself.
        assertEquals(setOf(30L), runBlocking { repository.mentionsFlow.first() })
    }
}
