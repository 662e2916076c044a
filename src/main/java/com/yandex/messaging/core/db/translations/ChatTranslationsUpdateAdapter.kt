/*
 * Builds the UPDATE OR ABORT for one chat_translations row from the entity's id and language; a
 * null language clears the column.
 */
package com.yandex.messaging.core.db.translations

import androidx.sqlite.SQLiteStatement
import androidx.room.EntityDeleteOrUpdateAdapter

class ChatTranslationsUpdateAdapter : EntityDeleteOrUpdateAdapter<ChatTranslationsEntity>() {
    override fun createQuery(): String {
        return "UPDATE OR ABORT `chat_translations` SET `chat_internal_id` = ?,`translation_lang` = ? WHERE `chat_internal_id` = ?"
    }

    override fun bind(statement: SQLiteStatement, entity: ChatTranslationsEntity) {
        statement.bindLong(1, entity.chatInternalId)
        if (entity.translationLang == null) {
            statement.bindNull(2)
        } else {
            statement.bindText(2, entity.translationLang)
        }

        // Placeholder 3 is the WHERE key, so the row is found by the same id it is rewritten with,
        // and the id itself stays unchanged.
        statement.bindLong(3, entity.chatInternalId)
    }
}
