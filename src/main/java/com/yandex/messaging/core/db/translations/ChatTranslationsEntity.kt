/*
 * One chat_translations row: a chat id and its language, which resetLang sets to null.
 */
package com.yandex.messaging.core.db.translations

data class ChatTranslationsEntity(

    val chatInternalId: Long,

    val translationLang: String?
)
