/*
 * Declares mini-app row storage per chat; get is the one member with a body, and it only delegates
 * to getByChatId.
 */
package com.yandex.messaging.core.db.miniapp

/**
 * Mini-apps attached to chats.
 */
interface ChatMiniappDao {
    fun insertAll(entities: List<ChatMiniappEntity>)
    fun getByChatId(chatId: String): ChatMiniappEntity?
    fun get(chatId: String): ChatMiniappEntity? = getByChatId(chatId)
    fun getAll(): List<ChatMiniappEntity>
    fun deleteAll(): Int
}
