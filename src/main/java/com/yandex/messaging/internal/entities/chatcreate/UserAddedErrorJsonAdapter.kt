/*
 * Converts UserAddedError to and from JSON objects with the keys code and guid, reading and
 * writing both values through one nullable string adapter taken from Moshi. fromJson walks the
 * object's names, notes which known keys appeared, and copies only those onto a fresh instance
 * after the object closes. toJson always names both keys and hands their values, null or not, to
 * the string adapter.
 */
package com.yandex.messaging.internal.entities.chatcreate

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class UserAddedErrorJsonAdapter(moshi: Moshi) : JsonAdapter<UserAddedError>() {
    /**
     * The positions here are what selectName returns, so the when branches 0 and 1 in fromJson
     * must stay in step with this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "guid")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "code")

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("UserAddedError").append(')')
    }

    override fun fromJson(reader: JsonReader): UserAddedError {
        var code_: String? = null
        var guid_: String? = null
        // The set flags separate a missing key from one that was read; an explicit JSON null and a
        // missing key both leave the field null.
        var code_set: Boolean = false
        var guid_set: Boolean = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    code_ = nullableStringAdapter.fromJson(reader)
                    code_set = true
                }
                1 -> {
                    guid_ = nullableStringAdapter.fromJson(reader)
                    guid_set = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Fields are filled only after endObject, so a duplicate key simply ends with its last
        // value.
        return UserAddedError().apply {
            if (code_set) {
                this.code = code_
            }
            if (guid_set) {
                this.guid = guid_
            }
        }
    }

    override fun toJson(writer: JsonWriter, value_: UserAddedError?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        nullableStringAdapter.toJson(writer, value_.code)
        writer.name("guid")
        nullableStringAdapter.toJson(writer, value_.guid)
        writer.endObject()
    }
}
