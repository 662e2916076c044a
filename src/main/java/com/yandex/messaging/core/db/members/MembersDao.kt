package com.yandex.messaging.core.db.members

/**
 * Members of each chat with their role flags, kept in the order the server lists them.
 */
abstract class MembersDao {
    /**
     * Replaces the chat's members with [userIds]; flags[i] belongs to userIds[i]. The
     * implementation runs it in one transaction.
     */
    open fun replaceUserIds(chatId: Long, userIds: Array<String>, flags: LongArray) {
        deleteByChatId(chatId)
        for (i in userIds.indices) {
            insertMember(MemberEntity(internalChatId = chatId, userId = userIds[i], flags = flags[i]))
        }
    }
    abstract fun getUserIds(chatId: Long): List<String>
    fun getMembers(chatId: Long): List<String> = getUserIds(chatId)
    abstract fun deleteByChatId(chatId: Long): Int
    abstract fun deleteMember(chatId: Long, userId: String): Int
    abstract fun insertMember(memberEntity: MemberEntity): Long
}
