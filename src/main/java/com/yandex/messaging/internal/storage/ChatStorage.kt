package com.yandex.messaging.internal.storage

import com.yandex.messaging.core.net.entities.ChatData
import com.yandex.messaging.core.net.entities.ChatMember
import com.yandex.messaging.core.net.entities.RestrictionsBucket
import com.yandex.messaging.core.net.entities.UserData
import java.io.Closeable

/**
 * One write transaction over the messenger cache, as MessengerCacheStorage.beginTransaction() opens
 * it on the logic thread. The writes take effect on [commit]; closing without a commit drops them.
 * [syncAll] hands the changes made so far to the cache's listeners.
 */
interface ChatStorage : Closeable {
    fun commit()

    fun syncAll()

    fun insertChat(chat: ChatData)

    /** Stores a chat known only by id and title; returns its internal id. */
    fun createChat(chatId: String, title: String): Long

    fun storeChat(chat: PersistentChat)

    fun updateChatFlag(chatId: String, flag: Boolean)

    fun setChatHidden(chatId: String, hidden: Boolean)

    fun markChatRemoved(chatInternalId: Long)

    fun updateChatMember(chatId: String, member: ChatMember)

    fun updateUser(user: UserData)

    fun updateUserStatus(user: UserData, status: Int)

    fun applyRestrictions(bucket: RestrictionsBucket)

    fun resetProfiles()

    fun removeProfile(userId: Long)

    fun purgeProfile(timestamp: Long)

    fun clearProfileAvatar(timestamp: Long)
}
