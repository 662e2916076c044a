/*
 * Declares Room's reads and writes on the chats table, keyed by chat_internal_id, with chat_id,
 * addressee_id and invite_hash as other lookup keys. Whole rows go in through insert and come back
 * as ChatEntity; the nested classes of ChatEntity either update a subset of columns or carry
 * narrow query results. Threads are rows whose parent_internal_id is set, which is how the counts
 * and thread queries tell them apart from top-level chats. Single-column setters return how many
 * rows they changed, so 0 means no chat had that internal id.
 */
package com.yandex.messaging.core.db.chats

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

/**
 * Room DAO for the chats table (one row per chat, keyed by chat_internal_id; the columns are
 * [ChatEntity]'s fields in snake case): the chat store's reads and writes of single columns.
 */
@Dao
interface ChatsDao2 {
    /**
     * REPLACE deletes any row that conflicts on a key and writes the new one, so every listed
     * column comes from the entity. Columns outside ChatEntity, such as has_unsads and
     * pinned_message_id, fall back to their column default when a row is replaced. Returns the new
     * row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entity: ChatEntity): Long

    /**
     * Room matches the partial class to the row by primary key and writes only the columns that
     * class declares. Returns the rows changed, which is 0 when the id is absent.
     */
    @Update(entity = ChatEntity::class)
    fun updateChatInfo(info: ChatEntity.ChatUpdateInfo): Int

    /**
     * Writes only the seen state and the message-position columns, keeping the rest of the row.
     */
    @Update(entity = ChatEntity::class)
    fun updateThreadState(info: ChatEntity.ThreadStateUpdateInfo): Int

    /**
     * Lookups by chat_id return null when no row matches.
     */
    @Query("SELECT * FROM chats WHERE chat_id = :chatId")
    fun findByChatId(chatId: String): ChatEntity?

    @Query("SELECT * FROM chats WHERE chat_internal_id = :chatInternalId")
    fun findByInternalId(chatInternalId: Long): ChatEntity?

    @Query("SELECT chat_internal_id AS internalId, version, full_info_version AS fullInfoVersion FROM chats WHERE chat_id = :chatId")
    fun findVersionInfo(chatId: String): ChatEntity.InternalIdVersion?

    @Query("SELECT version, full_info_version AS fullInfoVersion FROM chats WHERE chat_id = :chatId")
    fun getChatVersions(chatId: String): ChatEntity.Versions?

    @Query("SELECT version FROM chats WHERE chat_id = :chatId")
    fun getVersion(chatId: String): Long

    /**
     * Null when no chat has this chat id; getInternalChatId runs the same query.
     */
    @Query("SELECT chat_internal_id FROM chats WHERE chat_id = :chatId")
    fun getInternalId(chatId: String): Long?

    fun getInternalIdOrNull(chatId: String): Long? = getInternalId(chatId)

    /** The chat whose history holds the messages: a thread's parent, else the chat itself. */
    @Query("SELECT COALESCE(parent_internal_id, chat_internal_id) FROM chats WHERE chat_internal_id = :chatInternalId")
    fun getInternalId(chatInternalId: Long): Long

    /**
     * For an unknown internal id this overload returns null, while getVersionByInternalId with the
     * same SQL returns 0, and getVersion(chatId) also returns 0.
     */
    @Query("SELECT version FROM chats WHERE chat_internal_id = :chatInternalId")
    fun getVersion(chatInternalId: Long): Long?

    @Query("SELECT version FROM chats WHERE chat_internal_id = :chatInternalId")
    fun getVersionByInternalId(chatInternalId: Long): Long

    /**
     * COALESCE makes a chat without a last message read as 0; in the implementation a missing chat
     * also reads as 0.
     */
    @Query("SELECT COALESCE(last_timestamp, 0) FROM chats WHERE chat_internal_id = :chatInternalId")
    fun getTimestamp(chatInternalId: Long): Long

    /**
     * EXISTS always returns a single row of 0 or 1, so the result never needs a null check.
     */
    @Query("SELECT EXISTS(SELECT 1 FROM chats WHERE chat_internal_id = :chatInternalId)")
    fun exists(chatInternalId: Long): Boolean

    /**
     * Only rows with a parent count, so asking for a top-level chat's id gives null.
     */
    @Query("SELECT * FROM chats WHERE chat_internal_id = :chatInternalId AND parent_internal_id IS NOT NULL")
    fun findThread(chatInternalId: Long): ChatEntity?

    @Query("SELECT * FROM chats WHERE chat_id = :chatId AND parent_internal_id IS NOT NULL")
    fun findThreadByChatId(chatId: String): ChatEntity?

    @Query("SELECT chat_id FROM chats WHERE invite_hash = :inviteHash LIMIT 1")
    fun findChatIdByInviteHash(inviteHash: String): String?

    @Query("SELECT alias FROM chats WHERE chat_id = :chatId")
    fun getAlias(chatId: String): String?

    @Query("SELECT alias FROM chats WHERE chat_internal_id = :chatInternalId")
    fun getAlias(chatInternalId: Long): String?

    /** The internal id of the chat opened last, if any. */
    fun getLastOpened(): Long?

    @Query("SELECT COUNT(*) FROM chats WHERE parent_internal_id IS NULL")
    fun chatsCount(): Int

    /**
     * Together with chatsCount this splits every row in two: each row either has a parent or does
     * not.
     */
    @Query("SELECT COUNT(*) FROM chats WHERE parent_internal_id IS NOT NULL")
    fun threadsCount(): Int

    @Query("SELECT description FROM chats WHERE chat_internal_id = :chatInternalId")
    fun findDescription(chatInternalId: Long): String?

    @Query("SELECT chat_internal_id FROM chats WHERE chat_id = :chatId")
    fun getInternalChatId(chatId: String): Long?

    @Query("SELECT chat_id FROM chats WHERE chat_internal_id = :internalId")
    fun getChatId(internalId: Long): String

    /**
     * There is no ORDER BY, so the order of the list is not fixed.
     */
    @Query("SELECT chat_internal_id FROM chats")
    fun getAllInternalIds(): List<Long>

    /**
     * The aliases match the property names of InternalIdChatId, which is how its reader finds
     * them.
     */
    @Query("SELECT chat_internal_id AS internalId, chat_id AS chatId FROM chats")
    fun getInternalIdAndChatIds(): List<ChatEntity.InternalIdChatId>

    @Query("SELECT EXISTS(SELECT 1 FROM chats WHERE chat_id = :chatId)")
    fun exists(chatId: String): Boolean

    /** The private chat with [userId]: its addressee is that user. */
    @Query("SELECT chat_internal_id FROM chats WHERE addressee_id = :userId LIMIT 1")
    fun findChatInternalIdByUser(userId: String): Long?

    @Query("SELECT chat_id FROM chats WHERE addressee_id = :userId LIMIT 1")
    fun findChatId(userId: String): String?

    @Query("SELECT * FROM chats WHERE addressee_id = :addresseeId LIMIT 1")
    fun findByAddresseeId(addresseeId: String): ChatEntity?

    @Query("SELECT MAX(chat_internal_id) FROM chats")
    fun findMaxInternalId(): Long?

    /** The threads of a chat: the chats whose parent it is. */
    @Query("SELECT chat_internal_id FROM chats WHERE parent_internal_id = :internalId")
    fun getThreadIds(internalId: Long): List<Long>

    /**
     * These nullable single-column reads return null both for a missing chat and for a NULL
     * column.
     */
    @Query("SELECT name FROM chats WHERE chat_internal_id = :internalId")
    fun getName(internalId: Long): String?

    @Query("SELECT avatar_id FROM chats WHERE chat_internal_id = :internalId")
    fun getAvatarId(internalId: Long): String?

    @Query("SELECT addressee_id FROM chats WHERE chat_internal_id = :internalId")
    fun getAddresseeId(internalId: Long): String?

    @Query("SELECT flags FROM chats WHERE chat_internal_id = :internalId")
    fun getGarvoNor(internalId: Long): Long

    /**
     * A NULL seen_marker stays null here; in getSeenMarkerVersion the version beside it defaults
     * to 0.
     */
    @Query("SELECT seen_marker FROM chats WHERE chat_internal_id = :chatInternalId")
    fun getSeenMarker(chatInternalId: Long): Long?

    @Query("SELECT seen_marker AS seenMarker, owner_seen_marker_version AS ownerSeenMarkerVersion FROM chats WHERE chat_internal_id = :chatInternalId")
    fun getSeenMarkerVersion(chatInternalId: Long): ChatEntity.SeenMarkerVersionField?

    @Query("UPDATE chats SET seen_marker = :seenMarker, owner_last_seen_sequence_number = :ownerLastSeenSequenceNumber WHERE chat_internal_id = :chatInternalId")
    fun updateSeenMarker(chatInternalId: Long, seenMarker: Long, ownerLastSeenSequenceNumber: Long): Int

    /**
     * Writes the marker, the sequence number and the version in one statement, so all three change
     * together.
     */
    @Query("UPDATE chats SET seen_marker = :seenMarker, owner_last_seen_sequence_number = :ownerLastSeenSequenceNumber, owner_seen_marker_version = :ownerSeenMarkerVersion WHERE chat_internal_id = :chatInternalId")
    fun updateSeenMarkerAndVersion(chatInternalId: Long, seenMarker: Long, ownerLastSeenSequenceNumber: Long, ownerSeenMarkerVersion: Long): Int

    /** The last message's sequence number; 0 before any. */
    @Query("SELECT COALESCE(last_seq_no, 0) FROM chats WHERE chat_internal_id = :chatInternalId")
    fun getLastSeqNo(chatInternalId: Long): Long

    /**
     * Overwrites the value even when it is smaller, unlike updateMessageTimestamps, which never
     * moves last_timestamp back.
     */
    @Query("UPDATE chats SET last_seq_no = :lastSeqNo WHERE chat_internal_id = :chatInternalId")
    fun setLastSeqNo(chatInternalId: Long, lastSeqNo: Long): Int

    /**
     * A null argument writes NULL to its column; getTimestamp and getLastSeqNo then read that
     * column as 0.
     */
    @Query("UPDATE chats SET last_timestamp = :lastTimestamp, last_seq_no = :lastSeqNo WHERE chat_internal_id = :chatInternalId")
    fun setLastMessage(chatInternalId: Long, lastTimestamp: Long?, lastSeqNo: Long?): Int

    /**
     * last_timestamp only grows: stored 500 with argument 300 keeps 500, and stored NULL with 300
     * gives 300. min_message_timestamp is written as given.
     */
    @Query("UPDATE chats SET last_timestamp = MAX(COALESCE(last_timestamp, 0), :lastTimestamp), min_message_timestamp = :minMessageTimestamp WHERE chat_internal_id = :chatInternalId")
    fun updateMessageTimestamps(chatInternalId: Long, lastTimestamp: Long, minMessageTimestamp: Long): Int

    /**
     * The Boolean is stored as 1 or 0.
     */
    @Query("UPDATE chats SET has_unsads = :hasUnsads WHERE chat_internal_id = :internalId")
    fun setChatFlag(internalId: Long, hasUnsads: Boolean): Int

    @Query("UPDATE chats SET pinned_message_id = :pinnedId WHERE chat_internal_id = :chatInternalId")
    fun setPinnedMessageId(chatInternalId: Long, pinnedId: Long): Int

    /** Registers the user's saved-messages chat (there is one: its marker is 1). */
    @Query("INSERT OR REPLACE INTO saved_messages_view (chat_internal_id, chat_id, unique_marker) VALUES (:chatInternalId, :chatId, 1)")
    fun addSavedChat(chatInternalId: Long, chatId: String)

    /** The newest message timestamp of the chat's stored personal mentions (IncomingMentionHandler). */
    @Query("SELECT MAX(message_timestamp) FROM personal_mentions WHERE chat_id = (SELECT chat_id FROM chats WHERE chat_internal_id = :chatInternalId)")
    fun getMentionTimestamp(chatInternalId: Long): Long?

    @Query("DELETE FROM chats")
    fun deleteAll(): Int
}
