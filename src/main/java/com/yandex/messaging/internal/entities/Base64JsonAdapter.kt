/*
 * Moshi adapter for byte arrays using java.util.Base64's standard alphabet, with JSON null mapping
 * to a null array in both directions. FACTORY is registered with Moshi and returns null for
 * non-ByteArray types, so other adapters handle them.
 */
package com.yandex.messaging.internal.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import java.lang.reflect.Type
import java.util.Base64

/**
 * Byte arrays (a voice message's waveform, raw data fields) travel in JSON as base64 strings.
 */
class Base64JsonAdapter private constructor() : JsonAdapter<ByteArray>() {

    override fun fromJson(reader: JsonReader): ByteArray? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        // Text that is not valid base64 makes decode throw IllegalArgumentException.
        return Base64.getDecoder().decode(reader.nextString())
    }

    override fun toJson(writer: JsonWriter, value: ByteArray?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.value(Base64.getEncoder().encodeToString(value))
    }

    companion object {
        @JvmField
        val FACTORY: Factory = Factory { type: Type, _, _ ->
            if (Types.getRawType(type) == ByteArray::class.java) Base64JsonAdapter() else null
        }
    }
}
