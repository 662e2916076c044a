/*
 * Reads and writes FullReactionInfo as a flat JSON object with the keys type, count and isChecked.
 * fromJson collects each key into a nullable local and skips unknown keys. It builds the object
 * only after the closing brace, so keys may come in any order and a later duplicate overwrites an
 * earlier one. toJson writes all three keys in a fixed order and rejects a null value.
 */
package com.yandex.messaging.internal.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FullReactionInfoJsonAdapter(moshi: Moshi) : JsonAdapter<FullReactionInfo>() {
    /**
     * The order of these names fixes the indices 0, 1 and 2 that selectName returns in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "count", "isChecked")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(
        Int::class.javaPrimitiveType!!, emptySet(),
        "type"
    )
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(
        Boolean::class.javaPrimitiveType!!, emptySet(),
        "isChecked"
    )

    override fun fromJson(reader: JsonReader): FullReactionInfo {
        var type: Int? = null
        var count: Int? = null
        var isChecked: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws at once, separately from a key that is absent.
                0 -> type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "type",
                    "type",
                    reader
                )
                1 -> count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "count",
                    "count",
                    reader
                )
                2 -> isChecked =
                    booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isChecked",
                        "isChecked",
                        reader
                    )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared throws missingProperty; for example, {"type":1,"count":2}
        // fails on isChecked.
        return FullReactionInfo(type ?: throw Util.missingProperty("type", "type", reader),
                count ?: throw Util.missingProperty("count", "count", reader),
                isChecked ?: throw Util.missingProperty("isChecked", "isChecked", reader))
    }

    override fun toJson(writer: JsonWriter, value_: FullReactionInfo?) {
        if (value_ == null) {
            // Nullable values must go through nullSafe(), which handles null before reaching here.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        intAdapter.toJson(writer, value_.type)
        writer.name("count")
        intAdapter.toJson(writer, value_.count)
        writer.name("isChecked")
        booleanAdapter.toJson(writer, value_.isChecked)
        writer.endObject()
    }

    override fun toString(): String {
        return StringBuilder(38).append("GeneratedJsonAdapter(").append("FullReactionInfo")
            .append(')').toString()
    }
}
