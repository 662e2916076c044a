package com.yandex.messaging.internal.entities

/**
 * A message's translation as the timeline shows it: which message (chat, timestamp, version) and
 * into which language, the translated text once the server has it, the translated texts of the
 * forwarded messages, and whether the translation is done or still pending. Written from its
 * callers (TranslationMapper builds it, SyriRaController compares a status with [Status.value]).
 */
data class MessageTranslation(
    val originalMessage: Message,
    val text: Text?,
    val forwards: List<Forward>?,
    val status: Status,
) {
    data class Message(
        val chatId: String,
        val originalTimestamp: Long,
        val originalVersion: Long,
        val languageCode: String,
    )

    data class Text(
        val detectedLanguageCode: String,
        val text: String,
        val suggests: List<String>?,
    )

    data class Forward(
        val timestamp: Long,
        val text: Text,
    )

    /** [value] is the server's translation status: 1 is done. */
    enum class Status(val value: Long) {
        PENDING(0L),
        DONE(1L),
    }
}
