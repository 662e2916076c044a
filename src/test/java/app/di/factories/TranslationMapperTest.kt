/*
 * Maps a server message that carries a translation through TranslationMapper with the translator
 * flag switched on in ExperimentConfig. It checks the status, the translated text, and the
 * original message's chat id, timestamp, version and language.
 */
package app.di.factories

import com.yandex.messaging.MessagingFlags
import com.yandex.messaging.core.net.entities.proto.message.ClientMessage
import com.yandex.messaging.core.net.entities.proto.message.PlainMessage
import com.yandex.messaging.core.net.entities.proto.message.ServerMessage
import com.yandex.messaging.core.net.entities.proto.message.ServerMessageInfo
import com.yandex.messaging.core.net.entities.proto.message.Translation
import com.yandex.messaging.internal.entities.MessageTranslation
import experiments.ExperimentConfig
import org.junit.Assert.assertEquals
import org.junit.Test

class TranslationMapperTest {

    @Test
    fun finishedTranslationOfAServerMessageIsDoneWithItsText() {
        // The translator flag is set to true by its key; the mapper's result is read with !!, so a
        // null result fails the test.
        val config = ExperimentConfig(mapOf(MessagingFlags.TRANSLATOR_MESSENGER_ENABLED.key to true))
        // The info holds timestamp 42 and version 3, and the translation's first field is 1, with
        // "hola" as its text and "es" and "en" as its two languages.
        val message = ServerMessage(
            serverMessageInfo = ServerMessageInfo(
                timestamp = 42L, version = 3L,
                translation = Translation(1L, "hola", "es", "en", null)
            ),
            clientMessage = ClientMessage(plainMessage = PlainMessage(chatId = "chat-1"))
        )

        val translation = TranslationMapper(config).mapServerMessage(message)!!

        // The translation built with first field 1 is expected to map to DONE, with "hola" as its
        // text.
        assertEquals(MessageTranslation.Status.DONE, translation.status)
        assertEquals("hola", translation.text?.text)
        // The original message is expected to combine the client message's chat id, timestamp 42,
        // version 3 and "es" from the translation.
        assertEquals(MessageTranslation.Message("chat-1", 42L, 3L, "es"), translation.originalMessage)
    }
}
