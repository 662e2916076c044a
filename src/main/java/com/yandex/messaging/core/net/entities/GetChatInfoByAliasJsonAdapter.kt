/*
 * Converts GetChatInfoByAlias to and from a JSON object with Moshi. Reading walks the object's
 * names, keeps only alias and skips every other name along with its value. Writing emits exactly
 * that one key. A null alias value or a missing alias key both end in an exception.
 */
package com.yandex.messaging.core.net.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetChatInfoByAliasJsonAdapter(moshi: Moshi) : JsonAdapter<GetChatInfoByAlias>() {
    private val options: JsonReader.Options = JsonReader.Options.of("alias")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "alias")

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("GetChatInfoByAlias").append(')')
    }

    override fun fromJson(reader: JsonReader): GetChatInfoByAlias {
        var alias: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index of the name in options, or -1 for any other name.
            when (reader.selectName(options)) {
                0 -> alias = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("alias", "alias", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GetChatInfoByAlias(
            alias = alias
                ?: throw Util.missingProperty("alias", "alias", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: GetChatInfoByAlias?) {
        // Nulls are rejected here, so callers must wrap the adapter with nullSafe to accept them.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("alias")
        stringAdapter.toJson(writer, value.alias)
        writer.endObject()
    }
}
