/*
 * Keeps per-chat mute settings: reads come straight from the subclass, and setMuting replaces a
 * chat's row by deleting it and then inserting the new values.
 */
package com.yandex.messaging.core.db.bucket

import util.Assertions

abstract class ChatMutingsDao {
    abstract fun getChatMuting(chatId: String): ChatMutingsEntity?

    abstract fun getMinVersion(): Long?

    fun isMuted(chatId: String): Boolean = getChatMuting(chatId)?.isMute ?: false

    fun setMuting(chatId: String, mute: Boolean, muteMentions: Boolean, version: Long?) {
        // Deleting first means the later plain INSERT never meets an earlier row for this chat.
        clear(chatId)
        val rowId = insertMuting(chatId, mute, muteMentions, version)
        Assertions.checkRowId(-1, rowId)
    }

    protected abstract fun insertMuting(chatId: String, mute: Boolean, muteMentions: Boolean, version: Long?): Long

    protected abstract fun clear(chatId: String)
}
