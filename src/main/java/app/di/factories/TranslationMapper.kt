/*
 * Turns three server message shapes (full, reduced and standalone translation message) into a
 * MessageTranslation, and returns null while the translator experiment is off. Each map method
 * follows the same steps. It takes the language code from the host translation, or else from the
 * first forward. It takes the status from the host, or else from the first forward that has one.
 * It then builds the original-message key. The host translation becomes text only when its status
 * is 1, and each forward with status 1 becomes a Forward stamped with that forward's own
 * timestamp.
 */
package app.di.factories

import com.yandex.messaging.core.net.entities.proto.ReducedServerMessage
import com.yandex.messaging.core.net.entities.proto.message.ServerMessage
import com.yandex.messaging.core.net.entities.proto.message.Translation
import com.yandex.messaging.core.net.entities.proto.message.TranslationMessage
import com.yandex.messaging.internal.entities.MessageTranslation
import config.ExperimentConfig
import debug.Assertions
import app.imageloader.isTranslatorMessengerEnabled
import javax.inject.Inject

class TranslationMapper @Inject constructor(
    private val experimentConfig: ExperimentConfig,
) {
    fun mapServerMessage(serverEntity: ServerMessage): MessageTranslation? {
        if (experimentConfig.isTranslatorMessengerEnabled.not()) {
            return null
        }

        // Without a plain message chat id the translation cannot be keyed to a chat, so nothing is
        // produced.
        val chatId = serverEntity.clientMessage?.plainMessage?.chatId ?: return null
        val serverMessageInfo = serverEntity.serverMessageInfo
        // Null entries in the forward list are dropped before any lookup by index.
        val forwards = serverEntity.forwardedMessages?.filterNotNull()

        // The fallback looks only at index 0: with an untranslated host and forwards [A without
        // translation, B translated], the method returns null even though B has a translation.
        val languageCode = serverMessageInfo.translation?.languageCode
            ?: (forwards?.getOrNull(0)?.serverMessageInfo?.translation ?: return null).languageCode

        // Unlike the language, the status search scans every forward for the first non-null
        // status; a status that is still null later maps to PENDING.
        val status = serverMessageInfo.translation?.status
            ?: forwards?.firstNotNullOfOrNull { forward -> forward.serverMessageInfo.translation?.status }

        val originalMessage = MessageTranslation.Message(
            chatId = chatId,
            originalTimestamp = serverMessageInfo.timestamp,
            originalVersion = serverMessageInfo.version,
            languageCode = languageCode
        )

        // Null when the host has no translation or its status is not 1; the result can still carry
        // translated forwards.
        val text = serverMessageInfo.translation.toText()
        // The first pass drops forwards without a translation and the second drops unfinished
        // ones, so the list may be empty; each remaining forward's language is checked against the
        // host language chosen above.
        val forwardsList = forwards
            ?.mapNotNull { forward -> forward.serverMessageInfo.translation?.let { forward to it } }
            ?.mapNotNull { (forward, translation) ->
                assertLanguage(translation, languageCode)
                translation.toForward(forward.serverMessageInfo.timestamp)
            }

        return MessageTranslation(originalMessage, text, forwardsList, status.toStatus())
    }

    fun mapReducedMessage(serverEntity: ReducedServerMessage): MessageTranslation? {
        if (experimentConfig.isTranslatorMessengerEnabled.not()) {
            return null
        }
        val chatId = serverEntity.clientMessage?.plainMessage?.chatId ?: return null
        val serverMessageInfo = serverEntity.serverMessageInfo
        val forwards = serverEntity.forwardedMessages

        // Same index-0 language fallback as for full server messages.
        val languageCode = serverMessageInfo.translation?.languageCode
            ?: (forwards?.getOrNull(0)?.serverMessageInfo?.translation ?: return null).languageCode

        val status =
            serverMessageInfo.translation?.status ?: forwards?.firstNotNullOfOrNull { forward -> forward.serverMessageInfo.translation?.status }

        val originalMessage = MessageTranslation.Message(
            chatId = chatId,
            originalTimestamp = serverMessageInfo.timestamp,
            originalVersion = serverMessageInfo.version,
            languageCode = languageCode
        )

        val text = serverMessageInfo.translation.toText()
        val forwardsList = forwards
            ?.mapNotNull { forward -> forward.serverMessageInfo.translation?.let { forward to it } }
            ?.mapNotNull { (forward, translation) ->
                assertLanguage(translation, languageCode)
                translation.toForward(forward.serverMessageInfo.timestamp)
            }

        return MessageTranslation(originalMessage, text, forwardsList, status.toStatus())
    }

    fun mapTranslationMessage(serverEntity: TranslationMessage): MessageTranslation? {
        if (experimentConfig.isTranslatorMessengerEnabled.not()) {
            return null
        }

        // The chat id comes straight from the translation reference, so there is no early null
        // exit for a missing chat id here.
        val host = serverEntity.translationWithRef
        val forwards = serverEntity.forwardedTranslations

        val languageCode = host.translation?.languageCode
            ?: (forwards?.getOrNull(0)?.translation ?: return null).languageCode

        val status = host.translation?.status ?: forwards?.firstNotNullOfOrNull { it.translation?.status }

        val originalMessage = MessageTranslation.Message(
            chatId = host.chatId,
            originalTimestamp = host.timestamp,
            originalVersion = host.version,
            languageCode = languageCode
        )

        val text = host.translation.toText()
        val forwardsList = forwards
            ?.mapNotNull { forward -> forward.translation?.let { forward to it } }
            ?.mapNotNull { (forward, translation) ->
                assertLanguage(translation, languageCode)
                translation.toForward(forward.timestamp)
            }

        return MessageTranslation(originalMessage, text, forwardsList, status.toStatus())
    }

    /**
     * The check runs only when assertions are enabled; when the host language came from forward 0,
     * that forward matches trivially.
     */
    private fun assertLanguage(translation: Translation, hostLanguage: String?) {
        val actualLanguage = translation.languageCode
        if (!Assertions.isDisabled()) {
            Assertions.assertEquals("Different language for host and forwards", hostLanguage, actualLanguage)
        }
    }

    private fun Translation?.toText(): MessageTranslation.Text? {
        // Only status 1 counts as finished; a missing detected language or text becomes an empty
        // string rather than dropping the entry.
        return if (this != null && this.status == 1L) {
            MessageTranslation.Text(
                detectedLanguageCode = this.detectedLanguageCode ?: "",
                text = this.text ?: "",
                suggests = this.suggests?.toList()
            )
        } else {
            null
        }
    }

    /**
     * For example, 1 gives DONE, while 0, 2 or null all give PENDING.
     */
    private fun Long?.toStatus(): MessageTranslation.Status = when (this) {
        1L -> MessageTranslation.Status.DONE
        else -> MessageTranslation.Status.PENDING
    }

    /**
     * Returns null for unfinished translations, which the callers' mapNotNull then removes from
     * the forward list.
     */
    private fun Translation.toForward(timestamp: Long): MessageTranslation.Forward? {
        return if (this.status == 1L) {
            MessageTranslation.Forward(
                timestamp,
                MessageTranslation.Text(
                    detectedLanguageCode = this.detectedLanguageCode ?: "",
                    text = this.text ?: "",
                    suggests = this.suggests?.toList()
                )
            )
        } else {
            null
        }
    }
}
