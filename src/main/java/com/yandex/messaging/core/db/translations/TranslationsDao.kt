package com.yandex.messaging.core.db.translations

/**
 * Cached translations of messages, per chat, message, version and language.
 */
interface TranslationsDao {
    fun insert(entity: MessageTranslationsEntity): Long
    fun get(chatInternalId: Long, messageHistoryId: Long, version: Long, lang: String): MessageTranslationsEntity?
    fun deleteByChat(chatInternalId: Long): Int
    fun deleteBeforeHistory(chatInternalId: Long, messageHistoryId: Long): Int
    fun deleteUpToHistory(chatInternalId: Long, messageHistoryId: Long): Int
}
