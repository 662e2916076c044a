/*
 * Declares storage for a chat's translation language; upsert checks exists first and then picks
 * update or insert.
 */
package com.yandex.messaging.core.db.translations

interface ChatTranslationsDao {
    fun insert(entity: ChatTranslationsEntity)

    fun update(entity: ChatTranslationsEntity)

    fun exists(chatInternalId: Long): Boolean

    fun getLang(chatInternalId: Long): String?

    fun upsert(chatInternalId: Long, lang: String) {
        if (exists(chatInternalId)) {
            update(ChatTranslationsEntity(chatInternalId, lang))
        } else {
            insert(ChatTranslationsEntity(chatInternalId, lang))
        }
    }

    /**
     * Writes a null language through update, which changes nothing if the chat has no row yet.
     */
    fun resetLang(chatInternalId: Long) {
        update(ChatTranslationsEntity(chatInternalId, null))
    }
}
