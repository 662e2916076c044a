/*
 * Lets Moshi read and write kotlinx.serialization JsonObject values. Reading passes the raw bytes
 * of the next JSON value to kotlinx decoding, and writing emits the object's string form as raw
 * JSON.
 */
package com.yandex.messaging.internal.parsing

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import java.io.IOException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.decodeFromStream
import okio.Buffer

internal class JsonObjectAdapter : JsonAdapter<JsonObject>() {
    @FromJson
    override fun fromJson(reader: JsonReader): JsonObject =
        try {
            // nextSource consumes the whole next value from the reader, so the reader stays
            // positioned correctly for the fields that follow.
            Json.decodeFromStream<JsonObject>(reader.nextSource().inputStream())
        } catch (e: IOException) {
            // I/O failures are rethrown as JsonDataException, so callers receive Moshi's usual
            // error type.
            throw JsonDataException(e.message)
        }

    @ToJson
    override fun toJson(writer: JsonWriter, value: JsonObject?) {
        // When the value is null, nothing is written.
        value?.let {
            writer.value(Buffer().writeUtf8(it.toString()))
        }
    }
}
