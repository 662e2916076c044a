/*
 * Converts CheckAliasParams to and from a JSON object with one key. Reading matches names against
 * a prebuilt option table, passes the value to a string adapter from Moshi, and builds the object
 * only after the closing brace; writing emits the same key.
 */
package com.yandex.messaging.internal.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CheckAliasParamsJsonAdapter(moshi: Moshi) : JsonAdapter<CheckAliasParams>() {
    private val options: JsonReader.Options = JsonReader.Options.of("alias")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "alias")

    override fun fromJson(reader: JsonReader): CheckAliasParams {
        var alias: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If alias appears twice, the later value replaces the earlier one; a JSON null
                // throws here instead of being stored.
                0 -> alias = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("alias", "alias", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This runs only after every name has been read, so an absent alias is reported here and
        // not inside the loop.
        return CheckAliasParams(
                alias = alias ?: throw Util.missingProperty("alias", "alias", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: CheckAliasParams?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("alias")
        stringAdapter.toJson(writer, value_.alias)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CheckAliasParams)"
}
