/*
 * Carries meeting details under both JSON names and protobuf-style tag numbers, with participant
 * guids as an optional array. Arrays compare by identity by default, so equals and hashCode are
 * written by hand, making two responses with equal guid contents equal and giving them equal
 * hashes.
 */
package com.yandex.messaging.veltevan.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.yandex.messaging.protojson.ProtoField

/**
 * ProtoField tag numbers are separate from the JSON names; a new field needs a tag not used here.
 */
@JsonClass(generateAdapter = true)
internal data class MeetingInfoResponse(
    @ProtoField(tag = 1)
    @Json(name = "meeting_id")
    val meetingId: String,

    @ProtoField(tag = 2)
    @Json(name = "chat_id")
    val chatId: String,

    @ProtoField(tag = 3)
    @Json(name = "create_timestamp")
    val creationTimestampMs: Long,

    @ProtoField(tag = 4)
    @Json(name = "participants_count")
    val participantsCount: Int,

    @ProtoField(tag = 5)
    @Json(name = "status")
    val status: Int,

    @ProtoField(tag = 6)
    @Json(name = "version")
    val version: Long,

    @ProtoField(tag = 7)
    @Json(name = "participant_guids")
    val participantGuids: Array<String>?,
) {
    // Arrays are compared by content, not by reference.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as MeetingInfoResponse

        if (meetingId != other.meetingId) return false
        if (chatId != other.chatId) return false
        if (creationTimestampMs != other.creationTimestampMs) return false
        if (participantsCount != other.participantsCount) return false
        if (status != other.status) return false
        if (version != other.version) return false
        // Two null arrays match, a null and a non-null never do, and two arrays match only when
        // their elements are equal in the same order.
        if (participantGuids != null) {
            if (other.participantGuids == null) return false
            if (!participantGuids.contentEquals(other.participantGuids)) return false
        } else if (other.participantGuids != null) return false

        return true
    }

    override fun hashCode(): Int {
        var result = meetingId.hashCode()
        result = 31 * result + chatId.hashCode()
        result = 31 * result + creationTimestampMs.hashCode()
        // Int fields are folded in directly; overflow in the 31-based sum just wraps around.
        result = 31 * result + participantsCount
        result = 31 * result + status
        result = 31 * result + version.hashCode()
        // contentHashCode agrees with the contentEquals check in equals, and a null array
        // contributes 0.
        result = 31 * result + (participantGuids?.contentHashCode() ?: 0)
        return result
    }
}
