/*
 * Reads and writes MeetingInfoResponse as a JSON object keyed by snake_case names, handing each
 * value to a string, long, int or string-array adapter taken from Moshi. fromJson holds each key's
 * value in a nullable local, skips unknown keys, and builds the response only once the object
 * closes, failing if any of the six required fields never appeared. An explicit JSON null for a
 * required field fails as soon as it is read, while participant_guids may be null or absent.
 * toJson writes all seven keys in a fixed order.
 */
package com.yandex.messaging.veltevan.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class MeetingInfoResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<MeetingInfoResponse>() {
    /**
     * The positions here are the indices selectName returns; reordering the names without changing
     * the when branches would send values to the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("meeting_id",
        "chat_id", "create_timestamp", "participants_count", "status", "version",
        "participant_guids")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "meetingId")

    /**
     * This one long adapter serves both creationTimestampMs and version, and the int adapter
     * likewise serves participantsCount and status.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
        emptySet(), "creationTimestampMs")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
        emptySet(), "participantsCount")

    /**
     * Types.arrayOf builds the String array type, so Moshi supplies an array adapter for
     * participant_guids.
     */
    private val nullableArrayOfStringAdapter: JsonAdapter<Array<String>?> =
        moshi.adapter(Types.arrayOf(String::class.java), emptySet(), "participantGuids")

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("MeetingInfoResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): MeetingInfoResponse {
        // A null here means the key has not been seen yet, which the required-field checks after
        // endObject rely on.
        var meetingId: String? = null
        var chatId: String? = null
        var creationTimestampMs: Long? = null
        var participantsCount: Int? = null
        var status: Int? = null
        var version: Long? = null
        var participantGuids: Array<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for a required key throws unexpectedNull at once, so a later
                // duplicate cannot make up for it; a repeated non-null key simply overwrites the
                // earlier value.
                0 -> meetingId = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("meetingId", "meeting_id", reader)
                1 -> chatId = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("chatId", "chat_id", reader)
                2 -> creationTimestampMs = longAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("creationTimestampMs", "create_timestamp", reader)
                3 -> participantsCount = intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("participantsCount", "participants_count", reader)
                4 -> status = intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("status", "status", reader)
                5 -> version = longAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("version", "version", reader)
                // No null check follows, so an explicit null and a missing key both leave
                // participantGuids null.
                6 -> participantGuids = nullableArrayOfStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: an object with meeting_id, chat_id, create_timestamp, participants_count and
        // status but no version passes the earlier checks and throws missingProperty naming
        // version and its JSON key.
        return MeetingInfoResponse(
            meetingId = meetingId ?: throw Util.missingProperty("meetingId", "meeting_id",
                reader),
            chatId = chatId ?: throw Util.missingProperty("chatId", "chat_id", reader),
            creationTimestampMs = creationTimestampMs ?: throw
                    Util.missingProperty("creationTimestampMs", "create_timestamp", reader),
            participantsCount = participantsCount ?: throw
                    Util.missingProperty("participantsCount", "participants_count", reader),
            status = status ?: throw Util.missingProperty("status", "status", reader),
            version = version ?: throw Util.missingProperty("version", "version", reader),
            participantGuids = participantGuids
        )
    }

    override fun toJson(writer: JsonWriter, value_: MeetingInfoResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("meeting_id")
        stringAdapter.toJson(writer, value_.meetingId)
        writer.name("chat_id")
        stringAdapter.toJson(writer, value_.chatId)
        writer.name("create_timestamp")
        longAdapter.toJson(writer, value_.creationTimestampMs)
        writer.name("participants_count")
        intAdapter.toJson(writer, value_.participantsCount)
        writer.name("status")
        intAdapter.toJson(writer, value_.status)
        writer.name("version")
        longAdapter.toJson(writer, value_.version)
        writer.name("participant_guids")
        // The guid key is always named; a null array is passed on to the array adapter rather than
        // skipped.
        nullableArrayOfStringAdapter.toJson(writer, value_.participantGuids)
        writer.endObject()
    }
}
