/*
 * Holds a chat record as an immutable data class, with nested data classes that each carry a
 * subset of its fields; none has logic beyond the equality, hashing, copy and toString that Kotlin
 * generates.
 */
package com.yandex.messaging.core.db.chats

/**
 * lastTimestamp, lastSeqNo and repliesCount default to null and hasGuests to false, so callers may
 * omit them; all other fields must be passed.
 */
data class ChatEntity(
    val internalId: Long,
    val chatId: String,
    val createTime: Double,
    val addresseeId: String?,
    val name: String?,
    val avatarId: String?,
    val seenMarker: Long?,
    val ownerLastSeenSequenceNumber: Long,
    val ownerSeenMarkerVersion: Long,
    val flags: Long,
    val otherSeenMarker: Long?,
    val version: Long,
    val fullInfoVersion: Long,
    val inviteHash: String?,
    val description: String?,
    val alias: String?,
    val currentProfileId: String?,
    val isTransient: Boolean,
    val minMessageTimestamp: Long?,
    val parentInternalId: Long?,
    val parentMessageTimestamp: Long?,
    val lastTimestamp: Long? = null,
    val lastSeqNo: Long? = null,
    val partnerId: String?,
    val hasGuests: Boolean = false,
    val repliesCount: Long? = null
) {
    /**
     * Carries the name, avatar, version and flag fields but no chat id, seen markers or
     * timestamps.
     */
    data class ChatUpdateInfo(
        val internalId: Long,
        val name: String?,
        val avatarId: String?,
        val version: Long,
        val fullInfoVersion: Long,
        val inviteHash: String?,
        val flags: Long,
        val description: String?,
        val alias: String?,
        val currentProfileId: String?,
        val isTransient: Boolean,
        val partnerId: String?,
        val hasGuests: Boolean
    )

    /**
     * Every field here is non-null, unlike seenMarker, lastTimestamp, lastSeqNo and
     * minMessageTimestamp in ChatEntity.
     */
    data class ThreadStateUpdateInfo(
        val internalId: Long,
        val seenMarker: Long,
        val seenSeqNo: Long,
        val ownerSeenMarkerVersion: Long,
        val lastTimestamp: Long,
        val lastSeqNo: Long,
        val minMessageTimestamp: Long
    )

    /**
     * Keeps the identity, parent-link and flag fields, with no name, versions or seen state.
     */
    data class PersistentChatFields(
        val internalId: Long,
        val chatId: String,
        val addresseeId: String?,
        val flags: Long,
        val currentProfileId: String?,
        val isTransient: Boolean,
        val parentInternalId: Long?,
        val parentMessageTimestamp: Long?
    )

    data class SeenMarkerVersionField(
        val seenMarker: Long?,
        val ownerSeenMarkerVersion: Long
    )

    data class Versions(
        val version: Long,
        val fullInfoVersion: Long
    )

    /**
     * Unlike InternalIdChatId, internalId here may be null.
     */
    data class InternalIdVersion(
        val internalId: Long?,
        val version: Long,
        val fullInfoVersion: Long
    )

    data class InternalIdChatId(
        val internalId: Long,
        val chatId: String
    )
}
