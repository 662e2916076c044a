/*
 * Converts VeldeLinEndedMessage to and from a JSON object with Moshi, pairing each Kotlin property
 * with its PascalCase wire key. Reading walks the object once and matches each key to an index in
 * the options table. It hands each value to a delegate adapter, then checks that every field was
 * seen before building the message. Writing emits the same keys through the same delegates, which
 * are resolved once at construction and reused on every call.
 */
package com.yandex.messaging.core.net.entities.proto.veltevan

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

/**
 * Reads and writes VeldeLinEndedMessage with wire keys in PascalCase. All four fields are
 * required and non-null in both directions.
 */
internal class VeldeLinEndedMessageJsonAdapter(moshi: Moshi) : JsonAdapter<VeldeLinEndedMessage>() {
    /**
     * The position of each key here is the index that selectName returns below, so reordering
     * these keys means renumbering the when branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("MeetingId", "Reason", "DurationSeconds", "CallType")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "meetingId")

    /**
     * Shared by Reason and CallType, since both are Int properties.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
            emptySet(), "reason")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "durationSeconds")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): VeldeLinEndedMessage {
        // Nullable locals record which keys have been seen; a repeated key simply overwrites the
        // earlier value.
        var meetingId: String? = null
        var reason: Int? = null
        var durationSeconds: Long? = null
        var callType: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    meetingId = stringAdapter.fromJson(reader)
                    // Catches a key that is present with an explicit JSON null, which differs from
                    // an absent key, checked after the loop.
                    if (meetingId == null) {
                        throw Util.unexpectedNull("meetingId", "MeetingId", reader)
                    }
                }

                1 -> {
                    reason = intAdapter.fromJson(reader)
                    if (reason == null) {
                        throw Util.unexpectedNull("reason", "Reason", reader)
                    }
                }

                2 -> {
                    durationSeconds = longAdapter.fromJson(reader)
                    if (durationSeconds == null) {
                        throw Util.unexpectedNull("durationSeconds", "DurationSeconds", reader)
                    }
                }

                3 -> {
                    callType = intAdapter.fromJson(reader)
                    if (callType == null) {
                        throw Util.unexpectedNull("callType", "CallType", reader)
                    }
                }

                -1 -> {
                    // Unknown keys give -1; both the name and the value must be consumed so the
                    // reader lands on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A local still null here means its key never appeared, e.g.
        // {"MeetingId":"m","Reason":1,"DurationSeconds":5} fails on CallType.
        if (meetingId == null) {
            throw Util.missingProperty("meetingId", "MeetingId", reader)
        }
        if (reason == null) {
            throw Util.missingProperty("reason", "Reason", reader)
        }
        if (durationSeconds == null) {
            throw Util.missingProperty("durationSeconds", "DurationSeconds", reader)
        }
        if (callType == null) {
            throw Util.missingProperty("callType", "CallType", reader)
        }
        return VeldeLinEndedMessage(meetingId = meetingId, reason = reason,
            durationSeconds = durationSeconds, callType = callType)
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: VeldeLinEndedMessage?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in this fixed order, though fromJson accepts them in any order.
        writer.beginObject()
        writer.name("MeetingId")
        stringAdapter.toJson(writer, value_.meetingId)
        writer.name("Reason")
        intAdapter.toJson(writer, value_.reason)
        writer.name("DurationSeconds")
        longAdapter.toJson(writer, value_.durationSeconds)
        writer.name("CallType")
        intAdapter.toJson(writer, value_.callType)
        writer.endObject()
    }

    /**
     * The StringBuilder capacity is only a size hint, and the text is
     * "GeneratedJsonAdapter(VeldeLinEndedMessage)".
     */
    override fun toString(): String =
        StringBuilder(49).append("GeneratedJsonAdapter(").append("VeldeLinEndedMessage")
            .append(')').toString()
}
