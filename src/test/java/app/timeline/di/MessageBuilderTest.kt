/*
 * Checks that MessageBuilder turns a ServerMessage and its PlainMessage into a stored message. The
 * server info supplies the timestamp, sequence number and version. The plain message supplies the
 * chat id, payload id and data. Each case builds a new builder from a real experiment config,
 * translation mapper and Moshi instance. Its analytics use a reporter proxy that does nothing.
 */
package app.timeline.di

import app.di.factories.TranslationMapper
import com.squareup.moshi.Moshi
import com.yandex.messaging.AppMetricaReporter
import com.yandex.messaging.core.net.entities.proto.message.ClientMessage
import com.yandex.messaging.core.net.entities.proto.message.PlainMessage
import com.yandex.messaging.core.net.entities.proto.message.ServerMessage
import com.yandex.messaging.core.net.entities.proto.message.ServerMessageInfo
import com.yandex.messaging.internal.entities.GalleryMessageData
import com.yandex.messaging.internal.view.timeline.BotActionAnalytics
import experiments.ExperimentConfig
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** A found message is stored at the server's place, with its chat, payload and text. */
class MessageBuilderTest {

    private fun builder(): MessageBuilder {
        // Every reporter call returns null, so analytics calls made during build have no effect.
        val reporter = Proxy.newProxyInstance(
            AppMetricaReporter::class.java.classLoader, arrayOf(AppMetricaReporter::class.java)
        ) { _, _, _ -> null } as AppMetricaReporter
        return MessageBuilder(ExperimentConfig(), TranslationMapper(ExperimentConfig()), BotActionAnalytics(reporter), Moshi.Builder().build())
    }

    @Test
    fun buildsTheStoredMessageFromTheServerMessage() {
        val plain = PlainMessage(payloadId = "p1", text = PlainMessage.Text("hello"), chatId = "0/0/chat")
        // The timestamp, seqNo and version come from ServerMessageInfo. The client message wraps
        // the same plain message that is passed to build below.
        val server = ServerMessage(ServerMessageInfo(timestamp = 1700L, seqNo = 12L, version = 3L), ClientMessage(plainMessage = plain))

        val message = builder().build(server, plain)

        assertEquals("0/0/chat", message.chatId)
        assertEquals(1700L, message.timestamp)
        assertEquals(12L, message.seqNo)
        assertEquals(3L, message.version)
        assertEquals("p1", message.payloadId)
        assertFalse(message.isEphemeral)
        // Text data of a plain text message reports type 0.
        assertEquals(0, message.data.type)
        assertEquals("hello", message.data.text)

        // A gallery with a caption and no items: the same server info is reused, and the caption
        // becomes the data's text.
        val gallery = PlainMessage(gallery = PlainMessage.Gallery("caption", emptyArray()), chatId = "0/0/chat")
        val galleryMessage = builder().build(server, gallery)
        assertTrue(galleryMessage.data is GalleryMessageData)
        assertEquals("caption", galleryMessage.data.text)
    }
}
