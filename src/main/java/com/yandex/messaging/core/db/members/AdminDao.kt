package com.yandex.messaging.core.db.members

/**
 * Admins of each chat, kept in the order the server lists them.
 */
abstract class AdminDao {
    /** Replaces the chat's admins with [userIds]; the implementation runs it in one transaction. */
    open fun replaceUserIds(chatId: Long, userIds: Array<String>) {
        deleteByChatId(chatId)
        for (userId in userIds) {
            insertAdmin(AdminEntity(internalChatId = chatId, userId = userId))
        }
    }
    abstract fun getUserIds(chatId: Long): List<String>
    fun getAdmins(chatId: Long): List<String> = getUserIds(chatId)
    abstract fun deleteByChatId(chatId: Long): Int
    abstract fun insertAdmin(adminEntity: AdminEntity): Long
}
