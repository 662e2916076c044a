/*
 * Converts ResolveYaDiskParam to and from JSON with Moshi. Reading walks the object's keys, skips
 * unknown ones, and builds the value only after the closing brace, so all three keys must be
 * present and non-null. Writing emits the three keys in a fixed order.
 */
package com.yandex.messaging.network.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ResolveYaDiskParamJsonAdapter(moshi: Moshi) : JsonAdapter<ResolveYaDiskParam>() {
    /**
     * The index order here drives the when branches in fromJson: 0 is upload_id, 1 is name and 2
     * is size.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("upload_id", "name", "size")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "uploadId")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "size")

    override fun fromJson(reader: JsonReader): ResolveYaDiskParam {
        var name1: String? = null
        var name2: String? = null
        var size: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for a key that is not in options, and that key and its value
            // are skipped, so extra fields are tolerated.
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                // An explicit JSON null throws at once, while a repeated key overwrites the
                // earlier value.
                0 -> name1 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uploadId", "upload_id", reader)
                1 -> name2 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fileName", "name", reader)
                2 -> size = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("size", "size", reader)
            }
        }
        reader.endObject()
        // Missing keys are reported here, once the whole object has been read, as a
        // missing-property error.
        return ResolveYaDiskParam(
            name1 ?: throw Util.missingProperty("uploadId", "upload_id", reader),
            name2 ?: throw Util.missingProperty("fileName", "name", reader),
            size ?: throw Util.missingProperty("size", "size", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ResolveYaDiskParam?) {
        // Null values are refused, so a caller that needs nullable output must wrap this adapter
        // with nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("upload_id")
        stringAdapter.toJson(writer, value_.uploadId)
        writer.name("name")
        stringAdapter.toJson(writer, value_.fileName)
        writer.name("size")
        longAdapter.toJson(writer, value_.size)
        writer.endObject()
    }

    override fun toString(): String = buildString(40 /* "GeneratedJsonAdapter(".length + "ResolveYaDiskParam".length + ")".length */) {
        append("GeneratedJsonAdapter(").append("ResolveYaDiskParam").append(')')
    }
}
