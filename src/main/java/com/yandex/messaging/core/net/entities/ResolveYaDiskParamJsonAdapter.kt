/*
 * Converts ResolveYaDiskParam to and from a JSON object with the keys upload_id, name and size.
 * Reading matches each key against a precomputed options table by index and skips unknown keys. It
 * throws on an explicit null value, and throws after the object closes if any of the three keys
 * never appeared. Writing emits all three keys in a fixed order and rejects a null value. Both
 * directions share the string and long adapters taken from the Moshi instance at construction.
 */
package com.yandex.messaging.core.net.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * JsonAdapter for [ResolveYaDiskParam].
 */
class ResolveYaDiskParamJsonAdapter(moshi: Moshi) : JsonAdapter<ResolveYaDiskParam>() {
    /**
     * The key order here fixes the indices 0, 1 and 2 that selectName returns in fromJson, so
     * reordering it means renumbering the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("upload_id",
            "name",
            "size")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "uploadId")

    /**
     * Looked up with the primitive long type and shared by reading and writing the size field.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
            emptySet(), "size")

    override fun fromJson(reader: JsonReader): ResolveYaDiskParam? {
        // The locals start null, so after the loop a null means that key never appeared in the
        // object.
        var uploadId: String? = null
        var fileName: String? = null
        var size: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the matching key's index, or -1 for any other name; a repeated
            // key simply overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> uploadId = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("uploadId", "upload_id", reader)
                1 -> fileName = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("fileName", "name", reader)
                2 -> size = longAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("size", "size", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The object is closed before the presence checks, so for {"upload_id":"a","size":3} the
        // whole input is consumed and then missingProperty is thrown for fileName.
        reader.endObject()
        return ResolveYaDiskParam(
                uploadId = uploadId ?: throw Util.missingProperty("uploadId", "upload_id", reader),
                fileName = fileName ?: throw Util.missingProperty("fileName", "name", reader),
                size = size ?: throw Util.missingProperty("size", "size", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ResolveYaDiskParam?) {
        // Null values must be handled by a nullSafe wrapper around this adapter.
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

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("ResolveYaDiskParam").append(')')
    }
}
