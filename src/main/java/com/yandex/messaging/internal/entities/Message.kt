package com.yandex.messaging.internal.entities

/**
 * A chat message as the client keeps it while writing it to storage: where it stands in its chat
 * (its timestamp, the previous message's timestamp and history id, its sequence number), its
 * version, the payload id that ties an ephemeral message to its updates, its data and its
 * author's guid. Written from its callers (SyncMessageWriter, ChatUpdater, the ephemeral-message
 * and media-history classes, the cache's transaction): only the members they read or set.
 */
class Message(
    @JvmField val chatId: String,
    @JvmField var timestamp: Long,
    @JvmField var prevTs: Long,
    @JvmField var prevHistoryId: Long,
    @JvmField val seqNo: Long,
    @JvmField val version: Long,
    @JvmField val payloadId: String?,
    @JvmField val isEphemeral: Boolean,
    @JvmField val data: MessageData,
    @JvmField val author: String,
)
