/*
 * Checks that TimelineLastMessageProvider takes the chat's last message from the pinned-messages
 * store. provider wraps a real MessengerCacheStorage and ChatInfoSource around reflective proxies
 * that answer only the calls this path is expected to make, so any other call throws
 * UnsupportedOperationException and fails the test. Each test builds its own provider with its own
 * stubbed pinned timestamp.
 */
package com.yandex.messaging.internal.authorized.chat

import android.content.Context
import com.squareup.moshi.Moshi
import com.yandex.messaging.ChatIdMapper
import com.yandex.messaging.core.db.AppDatabase
import com.yandex.messaging.core.db.pinned.PinnedMessagesDao
import com.yandex.messaging.internal.ServerMessageRef
import com.yandex.messaging.internal.storage.DbComponent
import com.yandex.messaging.internal.storage.MessengerCacheStorage
import com.yandex.messaging.internal.storage.PersistentChat
import com.yandex.messaging.protojson.ProtoJsonMapper
import app.organization.OrganizationPrefs
import dagger.Lazy
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TimelineLastMessageProviderTest {

    /**
     * Builds a JDK dynamic proxy for interface T and passes every call to answer by method name; a
     * call with no arguments arrives as null and becomes an empty array, so answer never sees
     * null.
     */
    private inline fun <reified T> proxy(crossinline answer: (String, Array<Any?>) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, args ->
            answer(m.name, args ?: emptyArray())
        } as T

    private fun provider(pinnedTimestamp: Long): TimelineLastMessageProvider {
        // Answers getLastTimestamp only for internal id 7, the id given to the chat below, so a
        // lookup for any other chat fails the test.
        val pinned = proxy<PinnedMessagesDao> { name, args ->
            if (name == "getLastTimestamp" && args[0] == 7L) pinnedTimestamp else throw UnsupportedOperationException(name)
        }
        val db = proxy<AppDatabase> { name, _ ->
            when (name) {
                "getPinnedMessagesStore" -> pinned
                "addListener" -> null
                else -> throw UnsupportedOperationException(name)
            }
        }
        val context: Context = RuntimeEnvironment.getApplication()
        // Only the context, database, Moshi instances and preferences are real; every other
        // dependency throws if touched, so a passing test means this path never uses them.
        val storage = MessengerCacheStorage(
            context, db, Lazy { throw UnsupportedOperationException() }, Lazy { throw UnsupportedOperationException() },
            Lazy { throw UnsupportedOperationException() }, proxy<DbComponent.Builder> { name, _ -> throw UnsupportedOperationException(name) },
            { throw UnsupportedOperationException() }, Lazy { Moshi.Builder().build() }, ProtoJsonMapper(Moshi.Builder().build()),
            OrganizationPrefs(context.getSharedPreferences("test", Context.MODE_PRIVATE)), Lazy { throw UnsupportedOperationException() }
        )
        val chat = PersistentChat(7L, "0/0/chat", null, false, false, false, false, null, null, null, false, false, false)
        return TimelineLastMessageProvider(ChatInfoSource(chat, ChatIdMapper.fromChatId("0/0/chat"), storage), db)
    }

    @Test
    fun lastMessageIsTheChatsPinnedMessage() {
        assertEquals(ServerMessageRef("0/0/chat", 1500L), provider(1500L).findLastMessage())
    }

    @Test
    fun nothingPinnedGivesNoMessage() {
        // A stored timestamp of 0 is expected to mean nothing is pinned, giving null rather than a
        // reference at timestamp 0.
        assertNull(provider(0L).findLastMessage())
    }
}
