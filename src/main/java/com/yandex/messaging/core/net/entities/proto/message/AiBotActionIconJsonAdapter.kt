/*
 * Converts AiBotActionIcon to and from a JSON object with Type and Value keys, using one shared
 * Int adapter for both. Unknown keys are skipped, and both keys are required, so the constructor
 * is called directly without any defaults mask.
 */
package com.yandex.messaging.core.net.entities.proto.message

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
class AiBotActionIconJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AiBotActionIcon>() {
    private val options: JsonReader.Options = JsonReader.Options.of("Type", "Value")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "type")

    /**
     * If a key repeats, the later value overwrites the earlier one.
     */
    override fun fromJson(reader: JsonReader): AiBotActionIcon {
        var type: Int? = null
        var value_: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null throws at once; a key that never appears throws missingProperty
                    // after endObject.
                    type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "Type",
                        reader)
                }
                1 -> {
                    value_ = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__",
                        "Value", reader)
                }
            }
        }
        reader.endObject()
        return AiBotActionIcon(
            type = type ?: throw Util.missingProperty("type", "Type", reader),
            value = value_ ?: throw Util.missingProperty("value__", "Value", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: AiBotActionIcon?) {
        // Nulls are rejected here; callers needing them wrap the adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Type")
        intAdapter.toJson(writer, value_.type)
        writer.name("Value")
        intAdapter.toJson(writer, value_.value)
        writer.endObject()
    }

    /**
     * Capacity 37 equals the length of the result: 21 + 15 + 1 characters.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("AiBotActionIcon").append(')')
    }
}
