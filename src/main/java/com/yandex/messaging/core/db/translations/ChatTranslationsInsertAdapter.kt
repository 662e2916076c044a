package com.yandex.messaging.core.db.translations

import B2.d_2
import app.query.l_2

class ChatTranslationsInsertAdapter : l_2<ChatTranslationsEntity>() {
    /**
     * ABORT makes a duplicate key fail the statement instead of replacing the row.
     */
    override fun b(): String = "INSERT OR ABORT INTO `chat_translations` (`chat_internal_id`,`translation_lang`) VALUES (?,?)"

    override fun a(statement: d_2, entity: ChatTranslationsEntity) {
        statement.D(1, entity.chatInternalId)
        if (entity.translationLang == null) {
            // A null language is bound as SQL NULL.
            statement.G(2)
        } else {
            statement.V1(2, entity.translationLang)
        }
    }
}
