/*
 * Moshi adapter that keeps a @JsonString-qualified String as raw JSON: reading captures the next
 * value's source text, and writing emits the string unquoted.
 */
package com.yandex.messaging.internal.entities

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import okio.Buffer

class JsonObjectToStringAdapter {
    @FromJson
    @JsonString
    fun fromJson(reader: JsonReader): String {
        reader.nextSource().use { source -> return source.readUtf8() }
    }

    @ToJson
    fun toJson(writer: JsonWriter, @JsonString s: String) {
        writer.value(Buffer().writeUtf8(s))
    }
}
