/*
 * Converts PollInfoRequest.AnswerFilter to and from a JSON object with "AnswerId" and
 * "MaxTimestamp" keys, handing each value to an Int or Long adapter taken from Moshi. fromJson
 * matches keys by their index in options, skips unknown keys and requires both fields, while
 * toJson always writes both.
 */
package com.yandex.messaging.core.net.entities.proto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.yandex.messaging.core.net.entities.proto.PollInfoRequest.AnswerFilter

public class PollInfoRequest_AnswerFilterJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AnswerFilter>() {
    /**
     * The option order fixes the indices 0 and 1 in fromJson's when, so reordering these names
     * would swap where values land.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("AnswerId", "MaxTimestamp")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "answerId")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
        "maxTimestamp")

    public override fun fromJson(reader: JsonReader): AnswerFilter {
        var answerId: Int? = null
        var maxTimestamp: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A present key with a JSON null value throws here rather than counting as
                // missing.
                0 -> answerId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("answerId",
                    "AnswerId", reader)
                1 -> maxTimestamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("maxTimestamp",
                    "MaxTimestamp", reader)
                -1 -> {
                    // Index -1 means an unmatched key, and skipping both its name and value keeps
                    // the reader on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing key fails here, and a repeated key keeps its last value.
        return AnswerFilter(
            answerId = answerId ?: throw Util.missingProperty("answerId", "AnswerId", reader),
            maxTimestamp = maxTimestamp ?: throw Util.missingProperty("maxTimestamp", "MaxTimestamp", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: AnswerFilter?) {
        // A null value is rejected, so nullable fields need nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("AnswerId")
        intAdapter.toJson(writer, value_.answerId)
        writer.name("MaxTimestamp")
        longAdapter.toJson(writer, value_.maxTimestamp)
        writer.endObject()
    }

    public override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("PollInfoRequest.AnswerFilter").append(')')
    }
}
