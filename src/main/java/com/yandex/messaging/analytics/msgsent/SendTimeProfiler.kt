/*
 * Measures how long outgoing messages take after sending starts. startTracking opens two
 * independent tracks per draft, one in each TrackStore. Each track is keyed by the draft's string
 * message id and holds the current connection status. confirmTrack later re-keys both tracks by
 * the numeric id the message receives and stamps the insert time. Callers can then read and drop a
 * track by numeric id from either store separately.
 */
package com.yandex.messaging.analytics.msgsent

import app.common.TimeProvider
import app.message.MessageDraft
import com.yandex.messaging.internal.authorized.connection.ConnectionTimings
import javax.inject.Inject
import logging.Logger2

class SendTimeProfiler @Inject constructor(
    private val connectionStatusHolder: ConnectionTimings,
    clock: TimeProvider
) {
    /**
     * Each store holds its own MessageTrack objects, so reading or dropping one never affects the
     * other.
     */
    private val tempTracks = TrackStore(clock)
    private val idTracks = TrackStore(clock)

    class MessageTrack(
        private val clock: TimeProvider,
        private val messageType: Int,
        val connectionStatus: Int
    ) {
        private val startTime = clock.wallTimeMillis()
        private var sentTime = 0L

        val elapsedSinceStart: Long
            get() = clock.wallTimeMillis() - startTime
        // Uses the time that TrackStore.moveToId stamps. For example, a track started at 1000 ms
        // and moved at 1250 ms gives 250. Until then sentTime is still 0.
        val insertDelay: Long
            get() = sentTime - startTime

        // Analytics name for the numeric message data type.
        val typeName
            get() = when (messageType) {
                // Any code not listed falls through to "unknown " plus the number, so 5 gives
                // "unknown 5".
                1000 -> "technical_message_end_code"
                0 -> "text"
                -2 -> "empty"
                4 -> "sticker"
                6 -> "file"
                11 -> "voice"
                2 -> "video"
                7 -> "div"
                1 -> "image"
                3 -> "geolocation"
                8 -> "unsupported"
                -3 -> "moderated_out"
                101 -> "chat_created"
                102 -> "chat_info_changed"
                103 -> "chat_avatar_changed"
                104 -> "users_added_to_chat"
                105 -> "users_removed_from_chat"
                106 -> "user_leave_chat"
                107 -> "user_join_chat"
                108 -> "user_join_chat_by_link"
                109 -> "call"
                -1 -> "removed"
                10 -> "gallery"
                110 -> "generic"
                else -> "unknown $messageType"
            }

        fun setSentTime(time: Long) {
            sentTime = time
        }

    }

    fun clear() {
        idTracks.clear()
        tempTracks.clear()
    }

    fun getTrackFromTemp(tempId: Long) = tempTracks.get(tempId)

    fun getTrack(id: Long): MessageTrack? {
        return idTracks.get(id)
    }

    /**
     * The two stores are moved independently, and each miss is logged on its own. A draft that was
     * never tracked therefore logs the same message twice.
     */
    fun confirmTrack(outgoingMessageId: String, id: Long) {
        if (!tempTracks.moveToId(outgoingMessageId, id)) {
            if (Logger2.isEnabled()) {
                Logger2.log(TAG, "track for outgoing message id $outgoingMessageId not found")
            }
        }
        if (!idTracks.moveToId(outgoingMessageId, id)) {
            if (Logger2.isEnabled()) {
                Logger2.log(TAG, "track for outgoing message id $outgoingMessageId not found")
            }
        }
    }

    /**
     * Removes only a confirmed track. Tracks still under their string key leave only through
     * confirmTrack or clear.
     */
    fun dropTempTrack(messageId: Long) {
        tempTracks.remove(messageId)
    }

    fun dropTrack(messageId: Long) {
        idTracks.remove(messageId)
    }

    fun startTracking(outgoingMessage: MessageDraft) {
        // The status is captured once at start, so later connection changes don't alter what is
        // reported.
        val connectionStatus = connectionStatusHolder.getStatus().ordinal
        idTracks.add(outgoingMessage.messageId, outgoingMessage.messageData.type, connectionStatus)
        tempTracks.add(outgoingMessage.messageId, outgoingMessage.messageData.type, connectionStatus)
    }

    companion object {
        private const val TAG = "MsgTime2SendProfiler"
    }
}
