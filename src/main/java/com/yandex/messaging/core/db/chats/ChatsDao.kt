/*
 * Declares chat lookups by internal id, chat id or addressee, a membership check, and unseen
 * counts per organization, for the default organization or for a set of chats. It also declares
 * Cursor-returning unseen counters for chats and threads in plain, muted and all variants, and
 * deletes by guid and namespace lists that return how many rows they removed.
 */
package com.yandex.messaging.core.db.chats

import android.database.Cursor
import androidx.room.Dao

/** Chat rows. */
@Dao
interface ChatsDao {
    fun getUnseenCount(organizationId: Long): Int

    fun getDefaultOrganizationUnseenCount(): Int

    fun findByInternalId(chatInternalId: Long): ChatViewEntity?

    /** The ids of at most [limit] chats whose earliest messages are to be prefetched (MessagesPrefetcher). */
    fun chatIdsForPrefetch(limit: Int): List<String>

    fun findByChatId(chatId: String): ChatViewEntity?

    fun findByAddressee(addresseeId: String): ChatViewEntity?

    fun countByIds(chatInternalIds: Set<Long>): ChatViewEntity.ChatUnseenReadInfo

    fun isMember(chatId: String): Boolean?

    fun unseenCounter(): Cursor

    fun unseenCounterMuted(): Cursor

    fun unseenCounterAll(): Cursor

    fun unseenThreadsCounter(): Cursor

    fun unseenThreadsMuted(): Cursor

    fun unseenThreadsAll(): Cursor

    fun getCounterForChat(chatInternalId: Long): Cursor

    fun getCounterMuted(chatInternalId: Long): Cursor

    fun getCounterAll(chatInternalId: Long): Cursor

    fun deleteByGuids(guids: List<String>): Int

    fun deleteByNamespaces(namespaces: List<Long>): Int

    fun deleteByNamespacesAndGuids(namespaces: List<Long>, guids: List<String>): Int
}
