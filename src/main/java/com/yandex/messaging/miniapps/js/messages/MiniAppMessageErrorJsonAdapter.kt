/*
 * Reads and writes MiniAppMessageError as a JSON object with message and serializeId fields.
 * fromJson matches names against a prebuilt options table, hands each value to a Moshi string
 * adapter and tracks in a bitmask which defaulted parameters were present. When serializeId was
 * read, the primary constructor runs; otherwise a cached synthetic constructor receives the mask
 * so Kotlin fills in the default. toJson writes both fields in fixed order and rejects a null
 * value.
 */
package com.yandex.messaging.miniapps.js.messages

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MiniAppMessageErrorJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MiniAppMessageError>() {
    /**
     * Positions give the selectName results: 0 for message, 1 for serializeId, -1 for any other
     * name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("message", "serializeId")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "message")
    private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "serializeId")

    /**
     * Looked up on first need and then reused; volatile so other threads see the cached reference,
     * and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<MiniAppMessageError>? = null

    override fun fromJson(reader: JsonReader): MiniAppMessageError {
        var message: String? = null
        var serializeId: String? = null
        // Bit 1 stays set while serializeId is absent; with all bits set, every defaulted
        // parameter takes its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    message = stringAdapter.fromJson(reader)
                    // A JSON null for message is rejected here, while a missing message is
                    // reported only after the object ends.
                    if (message == null) {
                        throw Util.unexpectedNull("message", "message", reader)
                    }
                }
                1 -> {
                    serializeId = nullableStringAdapter.fromJson(reader)
                    // Clearing bit 1 marks serializeId as supplied, even when its value is JSON
                    // null.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: an object with message and serializeId null clears bit 1, so mask0 equals
        // 0xfffffffd and the direct constructor runs with serializeId null.
        if (mask0 == 0xfffffffd.toInt()) {
            return MiniAppMessageError(
                message ?: throw Util.missingProperty("message", "message", reader),
                serializeId
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            var tmp_constructorRef = constructorRef
            if(tmp_constructorRef == null) {
                // Matches the synthetic constructor taking both strings, the mask int and the
                // default-constructor marker; the trailing null fills the marker slot.
                tmp_constructorRef = MiniAppMessageError::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = tmp_constructorRef
            }

            // With bit 1 still set in mask0, the synthetic constructor substitutes the declared
            // default for serializeId.
            return tmp_constructorRef.newInstance(
                message ?: throw Util.missingProperty("message", "message", reader),
                serializeId,
                mask0, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: MiniAppMessageError?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)

        writer.name("serializeId")
        nullableStringAdapter.toJson(writer, value_.serializeId)

        writer.endObject()
    }

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("MiniAppMessageError").append(')')
    }
}
