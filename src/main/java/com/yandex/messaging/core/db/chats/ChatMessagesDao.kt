/*
 * Declares the store behind the thread list: counts of threads and of unseen ones, overall, public
 * or per organization; lookup of one thread by internal id or by parent and timestamp; insert and
 * delete of single threads; bulk insert and clearing of thread messages; and Cursors over those
 * messages. Each Cursor result stays open until the caller closes it.
 */
package com.yandex.messaging.core.db.chats

import android.database.Cursor

/**
 * Threads and the messages shown in the thread list (threads_view, threads_messages_view).
 */
interface ChatMessagesDao {
    fun getThreadIds(): List<String>
    fun getThreadCount(): Int
    fun getVisibleThreadCount(): Int
    fun getThreadCountForOrganization(organizationId: Long): Int
    fun getUnseenPublicCount(): Int
    fun getUnseenCountForOrganization(organizationId: Long): Int
    fun getUnseenCount(): Int
    fun getThreadByParent(internalId: Long, timestamp: Long): ThreadViewEntity?
    fun getThreadByInternalId(id: Long): ThreadViewEntity?
    fun insertThread(thread: ThreadViewEntity)
    fun deleteThread(internalId: Long)
    fun clearThreads()
    fun insertThreadMessages(value: List<ThreadMessagesViewEntity>)
    /**
     * The caller owns the returned Cursor and must close it.
     */
    fun getMessagesForThreadCursor(organizationId: Long): Cursor
    fun getPublicMessagesCursor(): Cursor
    fun getAllMessagesCursor(): Cursor
    fun clearThreadMessages()
    fun deleteThreadMessages(threadInternalId: Long)
    fun getMessageHistoryIds(threadInternalId: Long): List<Long>
}
