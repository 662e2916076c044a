/*
 * Declares, without bodies, a bulk insert, full and per-chat reads, and counts of mentions
 * overall, per organization, public or per set of chat ids. It also declares deletes keyed by a
 * chat id and a message timestamp, which return an Int.
 */
package com.yandex.messaging.core.db.personal

/**
 * Mentions of the signed-in user (personal_mentions): per chat and message, in chats and threads.
 */
interface PersonalDao {
    fun getByChatId(chatId: String): List<PersonalMentionsEntity>
    fun countThreadMentionsByOrganization(organizationId: Long): Int
    fun countByChatIds(chatIds: Set<String>): Int
    fun countThreadMentions(): Int
    fun deleteByTimestamp(chatId: String, messageTimestamp: Long): Int
    fun getAll(): List<PersonalMentionsEntity>
    fun countChatMentions(): Int
    fun insertAll(mentions: Iterable<PersonalMentionsEntity>)
    fun deleteUpToTimestamp(chatId: String, messageTimestamp: Long): Int
    fun countPublicChatMentions(): Int
    fun countPublicThreadMentions(): Int
    fun countChatMentionsByOrganization(organizationId: Long): Int
}
