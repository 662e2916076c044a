/*
 * Converts Reaction to and from a JSON object keyed ChatId, Timestamp, Type and Action. Reading
 * matches each key by its index in options and records in a bitmask which defaulted fields
 * appeared. If all three appeared, the data class is built directly. Otherwise a reflective
 * constructor, cached in constructorRef, receives the mask so that missing fields take their
 * defaults.
 */
package com.yandex.messaging.core.net.entities.proto.message

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class ReactionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Reaction>() {
    /**
     * selectName returns indexes in this order, so the order must match the when branches in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ChatId",
        "Timestamp",
        "Type",
        "Action")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "chatId")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
        emptySet(), "timestamp")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "type")

    /**
     * Filled on the first reflective lookup; concurrent first calls may each repeat the lookup
     * before one of them stores it.
     */
    @Volatile
    private var constructorRef: Constructor<Reaction>? = null

    override fun toString(): String = "GeneratedJsonAdapter(Reaction)"

    override fun fromJson(reader: JsonReader): Reaction {
        // chatId starts null so a missing key can be detected after the loop; the zero locals are
        // ignored while their mask bit stays set.
        var chatId: String? = null
        var timestamp: Long = 0
        var type: Int = 0
        var action: Int = 0
        // A cleared bit marks a parameter read from JSON; set bits fall back to defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    chatId = stringAdapter.fromJson(reader)
                    // An explicit JSON null fails here, while an absent ChatId key fails later as
                    // a missing property.
                    if (chatId == null) {
                        throw com.squareup.moshi.internal.Util.unexpectedNull("chatId", "ChatId",
                            reader)
                    }
                }
                1 -> {
                    timestamp = longAdapter.fromJson(reader)
                        ?: throw com.squareup.moshi.internal.Util.unexpectedNull("timestamp",
                            "Timestamp", reader)
                    // Clears bit 1; type clears bit 2 and action bit 3, while bit 0 for chatId is
                    // never cleared.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    type = intAdapter.fromJson(reader)
                        ?: throw com.squareup.moshi.internal.Util.unexpectedNull("type", "Type",
                            reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    action = intAdapter.fromJson(reader)
                        ?: throw com.squareup.moshi.internal.Util.unexpectedNull("action", "Action",
                            reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields do not
                    // cause an error.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With all keys read, -1 with bits 1, 2 and 3 cleared is 0xFFFFFFF1, so the plain
        // constructor is used; with only ChatId and Type, the mask is 0xFFFFFFFB, so timestamp and
        // action keep their defaults.
        if (mask0 == 0xFFFFFFF1.toInt()) {
            @Suppress("UNCHECKED_CAST")
            return Reaction(
                chatId = chatId ?: throw com.squareup.moshi.internal.Util.missingProperty("chatId",
                    "ChatId", reader),
                timestamp = timestamp,
                type = type,
                action = action
            )
        } else {
            // The parameters follow Kotlin's default-argument constructor: the four fields, the
            // int mask, and a marker that is passed as null.
            val localConstructor: Constructor<Reaction> = this.constructorRef ?:
                Reaction::class.java.getDeclaredConstructor(String::class.java, Long::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                        com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it }
            return localConstructor.newInstance(
                chatId ?: throw com.squareup.moshi.internal.Util.missingProperty("chatId", "ChatId", reader),
                timestamp,
                type,
                action,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: Reaction?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ChatId")
        stringAdapter.toJson(writer, value_.chatId)

        // Zero values are written too, so every output object has all four keys.
        writer.name("Timestamp")
        longAdapter.toJson(writer, value_.timestamp)

        writer.name("Type")
        intAdapter.toJson(writer, value_.type)

        writer.name("Action")
        intAdapter.toJson(writer, value_.action)

        writer.endObject()
    }
}
