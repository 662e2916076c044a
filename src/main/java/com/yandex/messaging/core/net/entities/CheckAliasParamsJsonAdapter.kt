/*
 * Converts CheckAliasParams to and from a JSON object with one alias key. It hands the string
 * value itself to Moshi's String adapter.
 */
package com.yandex.messaging.core.net.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CheckAliasParamsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CheckAliasParams>() {

    /**
     * selectName returns 0 for alias and -1 for any name not in this list.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("alias")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java, emptySet<Annotation>(), "alias"
    )

    override fun fromJson(reader: JsonReader): CheckAliasParams {
        // Stays null until an alias key is read; a repeated key keeps the last value.
        var alias: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null here throws, unlike an absent key.
                0 -> alias = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("alias", "alias", reader)
                -1 -> {
                    // Unknown keys and their values are skipped, so extra fields are tolerated.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object without alias throws missingProperty only after the whole object is consumed.
        return CheckAliasParams(
            alias = alias ?: throw Util.missingProperty("alias", "alias", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: CheckAliasParams?) {
        // Null input throws; callers need nullSafe() to write nulls.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("alias")
        stringAdapter.toJson(writer, value.alias)
        writer.endObject()
    }

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("CheckAliasParams").append(')')
    }
}
