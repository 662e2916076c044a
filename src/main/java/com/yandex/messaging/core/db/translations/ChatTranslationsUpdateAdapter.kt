package com.yandex.messaging.core.db.translations

import B2.d_2
import app.query.j_2

class ChatTranslationsUpdateAdapter : j_2<ChatTranslationsEntity>() {
    override fun b(): String {
        // The key is written back unchanged, so only translation_lang actually changes.
        return "UPDATE OR ABORT `chat_translations` SET `chat_internal_id` = ?,`translation_lang` = ? WHERE `chat_internal_id` = ?"
    }

    override fun a(statement: d_2, entity: ChatTranslationsEntity) {
        statement.D(1, entity.chatInternalId)
        if (entity.translationLang == null) {
            statement.G(2)
        } else {
            statement.V1(2, entity.translationLang)
        }

        // Binds the WHERE key. It must be the same id as placeholder 1.
        statement.D(3, entity.chatInternalId)
    }
}
