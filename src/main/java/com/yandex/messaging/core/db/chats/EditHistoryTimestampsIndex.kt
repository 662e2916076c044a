/*
 * Declares access to per-chat edit-history timestamps, all keyed by the chat's internal id. It
 * covers reading and inserting a whole record, plus separate getters and updates for the server
 * and client maximums.
 */
package com.yandex.messaging.core.db.chats

/**
 * Edit-history timestamps per chat (cache_chat_edit_history_timestamps).
 */
interface EditHistoryTimestampsIndex {
    fun getEditHistory(chatInternalId: Long): EditHistoryTimestampsRecord?
    fun insert(entity: EditHistoryTimestampsRecord): Long
    fun getServerMaxTimestamp(chatInternalId: Long): Long?
    fun updateClientMaxTimestamp(chatInternalId: Long, clientMaxTimestamp: Long): Int
    fun updateServerMaxTimestamp(chatInternalId: Long, serverMaxTimestamp: Long): Int
    fun getClientMaxTimestamp(chatInternalId: Long): Long?
}
