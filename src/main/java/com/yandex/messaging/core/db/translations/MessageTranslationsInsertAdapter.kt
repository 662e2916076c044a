package com.yandex.messaging.core.db.translations

import B2.d_2
import app.query.l_2

class MessageTranslationsInsertAdapter : l_2<MessageTranslationsEntity>() {
    /**
     * row_id is bound explicitly. When it is null it is bound as NULL.
     */
    override fun b(): String = "INSERT OR ABORT INTO `message_translations` (`row_id`,`chat_internal_id`,`message_history_id`,`version`,`original_lang`,`translated_lang`,`translated_text`,`translated_suggests`) VALUES (?,?,?,?,?,?,?,?)"

    override fun a(statement: d_2, entity: MessageTranslationsEntity) {
        if (entity.rowId == null) {
            // A null rowId is bound as NULL instead of a number.
            statement.G(1)
        } else {
            statement.D(1, entity.rowId)
        }

        statement.D(2, entity.chatInternalId)
        statement.D(3, entity.messageHistoryId)
        statement.D(4, entity.version)
        // These three strings are bound without null checks because the entity declares them
        // non-null.
        statement.V1(5, entity.originalLang)
        statement.V1(6, entity.translatedLang)
        statement.V1(7, entity.translatedText)
        if (entity.translatedSuggests == null) {
            // A message with no suggests stores NULL in translated_suggests.
            statement.G(8)
        } else {
            statement.V1(8, entity.translatedSuggests)
        }
    }
}
