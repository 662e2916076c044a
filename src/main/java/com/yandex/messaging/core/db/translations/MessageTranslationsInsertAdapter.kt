/*
 * Binds a MessageTranslationsEntity to an INSERT OR ABORT that names all eight
 * message_translations columns, filling placeholders 1 to 8 in column order.
 */
package com.yandex.messaging.core.db.translations

import androidx.sqlite.SQLiteStatement
import androidx.room.EntityInsertAdapter

class MessageTranslationsInsertAdapter : EntityInsertAdapter<MessageTranslationsEntity>() {
    override fun createQuery(): String = "INSERT OR ABORT INTO `message_translations` (`row_id`,`chat_internal_id`,`message_history_id`,`version`,`original_lang`,`translated_lang`,`translated_text`,`translated_suggests`) VALUES (?,?,?,?,?,?,?,?)"

    override fun bind(statement: SQLiteStatement, entity: MessageTranslationsEntity) {
        // A null rowId binds SQL NULL for row_id, so the stored value then depends on how the
        // table defines that column.
        if (entity.rowId == null) {
            statement.bindNull(1)
        } else {
            statement.bindLong(1, entity.rowId)
        }

        statement.bindLong(2, entity.chatInternalId)
        statement.bindLong(3, entity.messageHistoryId)
        statement.bindLong(4, entity.version)
        statement.bindText(5, entity.originalLang)
        statement.bindText(6, entity.translatedLang)
        statement.bindText(7, entity.translatedText)
        // translated_suggests is the only other nullable field and becomes SQL NULL when absent,
        // while the three text fields before it are bound directly.
        if (entity.translatedSuggests == null) {
            statement.bindNull(8)
        } else {
            statement.bindText(8, entity.translatedSuggests)
        }
    }
}
