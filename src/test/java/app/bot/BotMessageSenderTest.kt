/*
 * Tests BotMessageSender.send through the Codec that it passes to the connection's openWith. The
 * test casts that codec to PushMessageHandler. It then uses the handler both to build the outgoing
 * PostMessage and to feed back a success response. A message context must not be set.
 */
package app.bot

import app.alice.encoding.Codec
import app.alice.encoding.Connection
import backoff.BackoffPolicy2
import com.squareup.moshi.Moshi
import com.yandex.messaging.AppMetricaReporter
import com.yandex.messaging.Cancellable
import com.yandex.messaging.core.db.AppDatabase
import com.yandex.messaging.core.net.entities.proto.PostMessage
import com.yandex.messaging.core.net.entities.proto.PostMessageResponse
import com.yandex.messaging.core.net.entities.proto.message.ClientMessage
import com.yandex.messaging.internal.net.PushMessageHandler
import com.yandex.messaging.internal.storage.PersistentChat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import java.lang.reflect.Proxy

/** A bot request goes out over the socket with the chat's id and the payload; success runs the callback. */
class BotMessageSenderTest {

    /**
     * Any call on this proxy returns null.
     */
    private inline fun <reified T> proxy(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    /**
     * Keeps the codec given to openWith. send does nothing here, so the test reads the message
     * from the codec instead.
     */
    private class RecordingConnection : Connection {
        var codec: Codec? = null
        override fun close() {}
        override fun getToken(): String = ""
        override fun onDisconnect() {}
        override fun openWith(registry: Codec, policy: BackoffPolicy2): Cancellable {
            codec = registry
            return Cancellable { }
        }
        override fun reset() {}
        override fun send(message: ClientMessage) {}
    }

    @Test
    fun sendsBotRequestOfTheChatAndRunsCallbackOnSuccess() {
        // Only "chat-1" is checked later, as the chat id in the bot request.
        val chat = PersistentChat(7L, "chat-1", null, false, false, true, false, null, null, null, false, false, false)
        val connection = RecordingConnection()
        val sender = BotMessageSender(chat, connection, Moshi.Builder().build(), proxy<AppMetricaReporter>(), proxy<AppDatabase>())
        var completed = false

        sender.send(mapOf("command" to "start")) { completed = true }

        // The cast fails if send never opened the connection and the codec is still null.
        val handler = connection.codec as PushMessageHandler
        // Each !! fails the test if the message has no client message or no bot request.
        val botRequest = (handler.create(5, 0) as PostMessage).clientMessage!!.botRequest!!
        assertEquals("chat-1", botRequest.chatId)
        assertEquals(mapOf("command" to "start"), botRequest.payload)
        assertNull(botRequest.messageContext)
        // The callback runs only once a response is fed back through the handler.
        handler.onSuccess(PostMessageResponse(status = 1))
        assertTrue(completed)
    }
}
