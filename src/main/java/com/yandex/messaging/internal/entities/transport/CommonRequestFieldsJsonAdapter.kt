/*
 * Converts CommonRequestFields to and from a JSON object with the keys IsRetry, UserIp and Origin.
 * Reading records in a bit mask which optional keys appeared. It then builds the object with the
 * plain constructor, or with a reflected defaults constructor cached in constructorRef.
 */
package com.yandex.messaging.internal.entities.transport

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class CommonRequestFieldsJsonAdapter(moshi: Moshi) : JsonAdapter<CommonRequestFields>() {
    private val options: JsonReader.Options = JsonReader.Options.of("IsRetry", "UserIp", "Origin")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(),
            "isRetry")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "userIp")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "origin")

    /**
     * This is looked up on the first read that lacks an optional key and is reused afterwards.
     * Concurrent first reads may each look it up.
     */
    @Volatile
    private var constructorRef: Constructor<CommonRequestFields>? = null

    override fun fromJson(reader: JsonReader): CommonRequestFields {
        var isRetry: Boolean? = null
        var userIp: String? = null
        // Starts at 0 so that a non-null Int can be passed to the reflected constructor even when
        // Origin is absent.
        var origin: Int? = 0
        // All bits start set. Bit 1 tracks userIp and bit 2 tracks origin; a set bit means that
        // parameter takes its declared default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // An unknown key gives -1, and both the key and its value are skipped.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    isRetry = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isRetry",
                            "IsRetry", reader)
                }
                1 -> {
                    userIp = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    origin = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("origin",
                            "Origin", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()
        // The value 0xfffffff9 is -1 with bits 1 and 2 cleared, so both optional keys were read.
        // An explicit null UserIp also clears bit 1.
        if (mask0 == 0xfffffff9.toInt()) {
            return CommonRequestFields(
                    isRetry = isRetry ?: throw Util.missingProperty("isRetry",
                             "IsRetry", reader),
                    userIp = userIp,
                    origin = origin!!
            )
        } else {
            @Suppress("UNCHECKED_CAST") val localConstructor = this.constructorRef
                    ?: CommonRequestFields::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
                    String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // For example, input holding only IsRetry leaves mask0 at -1, so both userIp and
            // origin take their defaults.
            return localConstructor.newInstance(
                    isRetry ?: throw Util.missingProperty("isRetry", "IsRetry", reader),
                    userIp,
                    origin,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: CommonRequestFields?) {
        // A null value is rejected, so writing null needs nullSafe around this adapter.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All three keys are written every time.
        writer.beginObject()
        writer.name("IsRetry")
        booleanAdapter.toJson(writer, value_.isRetry)
        writer.name("UserIp")
        nullableStringAdapter.toJson(writer, value_.userIp)
        writer.name("Origin")
        intAdapter.toJson(writer, value_.origin)
        writer.endObject()
    }

    override fun toString(): String = buildString {
        append("GeneratedJsonAdapter(").append("CommonRequestFields").append(')')
    }
}
