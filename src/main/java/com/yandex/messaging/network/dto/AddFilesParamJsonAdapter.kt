/*
 * Reads and writes AddFilesParam as a JSON object with a single required string under location.
 * fromJson walks the object's names with selectName against the options table and hands the string
 * value to an adapter obtained from the Moshi instance. toJson writes the same key back.
 */
package com.yandex.messaging.network.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class AddFilesParamJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AddFilesParam>() {

    /**
     * selectName returns the index in this table, 0 for location, or -1 for any other name.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("location")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter<String>(String::class.java, emptySet(), "location")

    @Suppress("unused")
    override fun fromJson(reader: JsonReader): AddFilesParam {
        var location: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails here, while an absent key fails later at
                // construction.
                0 -> location = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("location", "location", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AddFilesParam(
                location = location ?: throw Util.missingProperty("location", "location", reader)
        )
    }

    @Suppress("unused")
    override fun toJson(writer: JsonWriter, value: AddFilesParam?) {
        if (value == null) {
            // Null input is rejected; callers use nullSafe to emit JSON null instead.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("location")
        stringAdapter.toJson(writer, value.location)
        writer.endObject()
    }

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("AddFilesParam").append(')')
    }
}
