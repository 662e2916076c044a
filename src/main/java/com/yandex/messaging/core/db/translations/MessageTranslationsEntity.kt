/*
 * One message_translations row, keyed by chat, history id, version and target language; rowId
 * defaults to null.
 */
package com.yandex.messaging.core.db.translations

data class MessageTranslationsEntity(
    val rowId: Long? = null,

    val chatInternalId: Long,

    val messageHistoryId: Long,

    val version: Long,

    val originalLang: String,

    val translatedLang: String,

    val translatedText: String,

    val translatedSuggests: String?
)
