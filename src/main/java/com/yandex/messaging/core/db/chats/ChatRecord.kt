/*
 * Holds a chat row's id, three optional byte payloads, a name and two optional flags. Equality and
 * hashing are written by hand so that arrays are compared by their contents rather than by
 * reference.
 */
package com.yandex.messaging.core.db.chats

import java.util.Objects

class ChatRecord(
    val internalId: Long,
    val keyBytes: ByteArray?,
    val valueBytes: ByteArray?,
    val extraBytes: ByteArray?,
    val name: String?,
    val pinned: Boolean?,
    val muted: Boolean?
) {
    // pinned takes no part in equality; byte arrays are compared by content.
    override fun equals(other: Any?): Boolean {
        if (other !is ChatRecord) return false
        if (internalId != other.internalId) return false
        if (name != other.name) return false
        if (muted != other.muted) return false
        // Kotlin's contentEquals on nullable arrays treats two nulls as equal, but a null array
        // never equals an empty one.
        return keyBytes.contentEquals(other.keyBytes) &&
            valueBytes.contentEquals(other.valueBytes) &&
            extraBytes.contentEquals(other.extraBytes)
    }

    /**
     * Leaves out pinned, just as equals does. A null array adds 0 in its position.
     */
    override fun hashCode(): Int = Objects.hash(
        internalId,
        keyBytes?.contentHashCode() ?: 0,
        valueBytes?.contentHashCode() ?: 0,
        extraBytes?.contentHashCode() ?: 0,
        name,
        muted
    )
}
