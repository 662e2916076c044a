/*
 * Converts PollInfoMethod.Request.AnswerFilter to and from a JSON object with the keys "AnswerId"
 * and "MaxTimestamp" through Moshi. Reading matches each key against a prebuilt options table,
 * hands values to Int and Long adapters taken from the Moshi instance, and skips unknown keys.
 * Writing always emits both keys in a fixed order.
 */
package com.yandex.messaging.internal.net

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
public class PollInfoMethod_Request_AnswerFilterJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PollInfoMethod.Request.AnswerFilter>() {
    /**
     * The index of each name here is what selectName returns, so this order must match the 0 and 1
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("AnswerId", "MaxTimestamp")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "answerId")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
            emptySet(), "maxTimestamp")

    override fun fromJson(reader: JsonReader): PollInfoMethod.Request.AnswerFilter {
        var answerId: Int? = null
        var maxTimestamp: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Names not in options give -1, which the unknown-name branch skips.
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws at once; a key that never appears is caught
                    // only after the loop.
                    answerId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("answerId",
                            "AnswerId", reader)
                }
                1 -> {
                    maxTimestamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "maxTimestamp", "MaxTimestamp", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both fields are required, so {"AnswerId":3} fails here with missingProperty for
        // maxTimestamp.
        return PollInfoMethod.Request.AnswerFilter(
            answerId = answerId ?: throw Util.missingProperty("answerId", "AnswerId", reader),
            maxTimestamp = maxTimestamp ?: throw Util.missingProperty("maxTimestamp",
                    "MaxTimestamp", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: PollInfoMethod.Request.AnswerFilter?) {
        // A null value is rejected here, so nullable values need the nullSafe wrapper.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("AnswerId")
        intAdapter.toJson(writer, value.answerId)
        writer.name("MaxTimestamp")
        longAdapter.toJson(writer, value.maxTimestamp)
        writer.endObject()
    }

    override fun toString(): String = buildString(57) {
            append("GeneratedJsonAdapter(").append("PollInfoMethod.Request.AnswerFilter")
                    .append(')') }
}
