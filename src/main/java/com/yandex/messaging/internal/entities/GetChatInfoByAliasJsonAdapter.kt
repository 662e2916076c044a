/*
 * Converts GetChatInfoByAlias to and from a JSON object whose only key is "alias". fromJson walks
 * every key in any order, keeps the last alias it sees, skips unknown keys with their values, and
 * builds the object only after the closing brace. toJson writes the same single key.
 */
package com.yandex.messaging.internal.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class GetChatInfoByAliasJsonAdapter(moshi: Moshi) : JsonAdapter<com.yandex.messaging.internal.entities.GetChatInfoByAlias>() {

    /**
     * selectName returns index 0 of this list for "alias" and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("alias")


    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "alias")


    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("GetChatInfoByAlias").append(')')
    }


    override fun fromJson(reader: JsonReader): com.yandex.messaging.internal.entities.GetChatInfoByAlias {
        var alias: String? = null
        reader.beginObject()
        loop@ while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for alias fails here, before the missing-property check is
                    // reached.
                    alias = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("alias", "alias", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing "alias" key throws here, after the whole object has been consumed.
        return com.yandex.messaging.internal.entities.GetChatInfoByAlias(
            alias = alias ?: throw Util.missingProperty("alias", "alias", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: com.yandex.messaging.internal.entities.GetChatInfoByAlias?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("alias")
        stringAdapter.toJson(writer, value_.alias)
        writer.endObject()
    }
}
