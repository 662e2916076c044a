/*
 * Builds a ChatMessages for chat 7 over a MessengerCacheStorage whose database answers only
 * addListener and whose other dependencies throw when used. It then checks applyEdits by itself:
 * the result is the largest timestamp among the given messages, and 0 for none.
 */
package com.yandex.messaging.internal.authorized.chat

import android.content.Context
import app.di.factories.TranslationMapper
import app.organization.OrganizationPrefs
import app.timeline.di.MessageBuilder
import com.squareup.moshi.Moshi
import com.yandex.messaging.core.db.AppDatabase
import com.yandex.messaging.internal.entities.Message
import com.yandex.messaging.internal.entities.MessageData
import com.yandex.messaging.internal.storage.DbComponent
import com.yandex.messaging.internal.storage.MessengerCacheStorage
import com.yandex.messaging.internal.storage.PersistentChat
import com.yandex.messaging.internal.view.timeline.BotActionAnalytics
import com.yandex.messaging.protojson.ProtoJsonMapper
import com.yandex.messaging.sdk.StandInAppMetricaReporter
import dagger.Lazy
import experiments.ExperimentConfig
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ChatMessagesTest {

    /**
     * Sends each interface call to answer with the method name and arguments; a call without
     * arguments gets an empty array.
     */
    private inline fun <reified T> proxy(crossinline answer: (String, Array<Any?>) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, args ->
            answer(m.name, args ?: emptyArray())
        } as T

    /**
     * A fresh instance for each call. Any storage access beyond construction throws, so the
     * assertions also require that applyEdits reads nothing from storage.
     */
    private fun chatMessages(): ChatMessages {
        // Only addListener is answered, with null; any other database call fails the test.
        val db = proxy<AppDatabase> { name, _ -> if (name == "addListener") null else throw UnsupportedOperationException(name) }
        val context: Context = RuntimeEnvironment.getApplication()
        // The only working dependencies are Moshi, ProtoJsonMapper and test-named shared
        // preferences.
        val storage = MessengerCacheStorage(
            context, db, Lazy { throw UnsupportedOperationException() }, Lazy { throw UnsupportedOperationException() },
            Lazy { throw UnsupportedOperationException() }, proxy<DbComponent.Builder> { name, _ -> throw UnsupportedOperationException(name) },
            { throw UnsupportedOperationException() }, Lazy { Moshi.Builder().build() }, ProtoJsonMapper(Moshi.Builder().build()),
            OrganizationPrefs(context.getSharedPreferences("test", Context.MODE_PRIVATE)), Lazy { throw UnsupportedOperationException() }
        )
        val chat = PersistentChat(7L, "0/0/chat", null, false, false, false, false, null, null, null, false, false, false)
        val config = ExperimentConfig()
        // The MessageBuilder uses default experiment settings and a reporter for bot action
        // analytics.
        return ChatMessages(chat, storage, MessageBuilder(config, TranslationMapper(config), BotActionAnalytics(StandInAppMetricaReporter()), Moshi.Builder().build()))
    }

    /**
     * Only the timestamp varies; chat id "0/0/chat" and every other field are fixed.
     */
    private fun message(timestamp: Long) = Message("0/0/chat", timestamp, 0L, 0L, 0L, 1L, null, false, MessageData(), "")

    @Test
    fun editsGiveTheLatestEditedTimestamp() {
        // Timestamps 1000, 3000 and 2000 give 3000; the largest sits in the middle, so the result
        // does not just come from the first or last element.
        assertEquals(3000L, chatMessages().applyEdits(arrayOf(message(1000L), message(3000L), message(2000L))))
        // An empty array gives 0, not an exception.
        assertEquals(0L, chatMessages().applyEdits(emptyArray()))
    }
}
