/*
 * Converts ServerNotification.Text to and from a JSON object with a single "NotificationText"
 * string property, delegating the string itself to an adapter from the supplied Moshi. Reading
 * fails if the property is null or missing, and writing rejects a null value.
 */
package com.yandex.messaging.internal.entities.message

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ServerNotification_TextJsonAdapter(moshi: Moshi) : JsonAdapter<ServerNotification.Text>() {
    /**
     * selectName returns the position in this list, so index 0 means "NotificationText"; the when
     * branches must follow this order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("NotificationText")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "notificationText"
    )

    override fun fromJson(reader: JsonReader): ServerNotification.Text {
        reader.beginObject()
        var notificationText: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null fails at once; a repeated key overwrites the earlier value, so the
                // last one wins.
                0 -> notificationText = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "notificationText", "NotificationText", reader
                    )
                -1 -> {
                    // An unknown key such as "extra": 5 is dropped as a name and value pair,
                    // leaving the reader at the next property.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Still null here only when the key never appeared.
        return ServerNotification.Text(
            notificationText
                ?: throw Util.missingProperty(
                    "notificationText", "NotificationText", reader
                )
        )
    }

    override fun toJson(writer: JsonWriter, value_: ServerNotification.Text?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("NotificationText")
        stringAdapter.toJson(writer, value_.notificationText)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(45) {
            append("GeneratedJsonAdapter(").append("ServerNotification.Text")
            append(')')
        }
    }
}
