/*
 * Moshi adapter for EndOutgoingRingingMessage, which has no fields. Reading consumes one JSON
 * object, discards every name and value in it, and returns a new instance. Writing emits an empty
 * object and rejects null.
 */
package com.yandex.messaging.veltevan.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException

internal class EndOutgoingRingingMessageJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EndOutgoingRingingMessage>() {
    /**
     * Options are empty, so selectName returns -1 for every name and each entry is skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of()

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): EndOutgoingRingingMessage {
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return EndOutgoingRingingMessage()
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: EndOutgoingRingingMessage?) {
        if (value == null) {
            // A bare null throws here instead of writing JSON null; nullable values need the
            // nullSafe wrapper.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(${"EndOutgoingRingingMessage"})"
    }
}
