/*
 * Reads, replaces and deletes the chat_metadata row for a chat's internal id, and turns that row
 * into a Metadata object. Two blob columns are decoded through protobuf adapters, one blob is
 * parsed as a JSON string array, and the remaining fields are copied directly. Room supplies the
 * bodies of the abstract queries, and getMetadata depends only on findByInternalId.
 */
package com.yandex.messaging.core.db.chats

import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.squareup.moshi.Moshi
import com.yandex.messaging.core.net.entities.Metadata
import com.yandex.messaging.protojson.ProtoJsonMapper

interface ChatMetadataDao {
    @Query("SELECT * FROM chat_metadata WHERE chat_internal_id = :internalId")
    public abstract fun findByInternalId(internalId: Long): com.yandex.messaging.core.db.chats.ChatRecord?

    // Decodes the stored blobs of a chat record into a Metadata object; null if no record exists
    fun getMetadata(internalId: Long, proto: ProtoJsonMapper, moshi: Moshi): Metadata? {
        val record = findByInternalId(internalId) ?: return null
        val metadata = Metadata()
        metadata.chatbar = record.keyBytes?.let { proto.adapter(Metadata.Chatbar::class.java).decode(it) }
        metadata.callsSettings = record.valueBytes?.let { proto.adapter(Metadata.CallsSettings::class.java).decode(it) }
        metadata.complainAction = record.extraBytes?.let {
            // The blob is read as UTF-8 text and parsed into a string array.
            moshi.adapter(Array<String>::class.java).fromJson(String(it, Charsets.UTF_8))
        }
        metadata.miniappUrl = record.name
        metadata.allowUnsafeMiniapp = record.pinned
        // Only a non-null muted overwrites viewImportantsList, so a NULL column keeps whatever the
        // fresh Metadata holds. By contrast, pinned is assigned even when it is null.
        record.muted?.let { metadata.viewImportantsList = it }
        return metadata
    }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract fun insert(entity: com.yandex.messaging.core.db.chats.ChatRecord): Long

    @Query("DELETE FROM chat_metadata WHERE chat_internal_id = :internalId")
    public abstract fun remove(internalId: Long): Int
}
