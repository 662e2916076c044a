/*
 * Converts a LocalizationEntry to and from a JSON object whose "Locale" and "Text" keys must both
 * hold non-null strings. One String adapter reads and writes both fields, and reading skips any
 * other keys.
 */
package com.yandex.messaging.core.net.entities.proto.message

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * @see LocalizationEntry
 */
class LocalizationEntryJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LocalizationEntry>() {

    /**
     * The order here sets the index that selectName returns: 0 for "Locale", 1 for "Text", and -1
     * for any other key.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("Locale", "Text")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "locale"
    )

    override fun fromJson(reader: JsonReader): LocalizationEntry {
        var locale: String? = null
        var text: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null throws at once. If a key repeats, the later value replaces the
                // earlier one.
                0 -> locale = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("locale", "Locale", reader)
                1 -> text = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("text", "Text", reader)
                -1 -> { // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared throws missingProperty here, after the whole object has been
        // read.
        return LocalizationEntry(
            locale = locale ?: throw Util.missingProperty("locale", "Locale", reader),
            text = text ?: throw Util.missingProperty("text", "Text", reader)
        )
    }

    /**
     * Writes "Locale" and then "Text". A null value throws instead of writing JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: LocalizationEntry?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("Locale")
        stringAdapter.toJson(writer, value_.locale)
        writer.name("Text")
        stringAdapter.toJson(writer, value_.text)

        writer.endObject()
    }

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("LocalizationEntry").append(')')
    }
}
