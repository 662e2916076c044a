/*
 * Binds a ChatTranslationsEntity to an INSERT OR ABORT into chat_translations, with the chat id at
 * placeholder 1 and the language at placeholder 2; a null language is bound as SQL NULL, and a
 * constraint conflict aborts the statement.
 */
package com.yandex.messaging.core.db.translations

import androidx.sqlite.SQLiteStatement
import androidx.room.EntityInsertAdapter

class ChatTranslationsInsertAdapter : EntityInsertAdapter<ChatTranslationsEntity>() {
    override fun createQuery(): String = "INSERT OR ABORT INTO `chat_translations` (`chat_internal_id`,`translation_lang`) VALUES (?,?)"

    override fun bind(statement: SQLiteStatement, entity: ChatTranslationsEntity) {
        statement.bindLong(1, entity.chatInternalId)
        if (entity.translationLang == null) {
            statement.bindNull(2)
        } else {
            statement.bindText(2, entity.translationLang)
        }
    }
}
