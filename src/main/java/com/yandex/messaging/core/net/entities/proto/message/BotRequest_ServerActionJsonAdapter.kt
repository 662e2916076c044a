/*
 * Converts BotRequest.ServerAction to and from a JSON object with the keys Name and Payload.
 * fromJson accepts the keys in any order and skips unknown ones. It requires a non-null Name and
 * tracks in mask0 whether Payload appeared. If Payload appeared, it calls the plain constructor;
 * otherwise it passes the mask to the default-arguments constructor, which is cached in
 * constructorRef.
 */
package com.yandex.messaging.core.net.entities.proto.message

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class BotRequest_ServerActionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BotRequest.ServerAction>() {
    /**
     * The option order fixes the indexes: selectName returns 0 for Name and 1 for Payload,
     * matching the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("Name", "Payload")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "name")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "payload")

    /**
     * The reflective lookup runs only while this is null, and its result is then reused by every
     * later call.
     */
    @Volatile
    private var constructorRef: Constructor<BotRequest.ServerAction>? = null

    override fun fromJson(reader: JsonReader): BotRequest.ServerAction {
        reader.beginObject()
        var name: String? = null
        var payload: String? = null
        // With all bits set, every defaulted parameter counts as absent, and each optional key
        // that is read clears its own bit.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If the key appears twice, the later value wins, and an explicit JSON null fails
                // here rather than as a missing property.
                0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                    "Name", reader)
                1 -> {
                    payload = nullableStringAdapter.fromJson(reader)
                    // The bit is cleared even for an explicit null, so a JSON null replaces the
                    // default instead of falling back to it.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Payload seen: -1 and 0xfffffffd gives 0xfffffffd, so the direct constructor is used;
        // Payload absent: the mask stays -1, and bit 1 tells the constructor to use the default.
        if (mask0 == 0xfffffffd.toInt()) {
            return BotRequest.ServerAction(
                name = name ?: throw Util.missingProperty("name", "Name", reader),
                payload = payload
            )
        }
        // Absent properties take their defaults through the synthetic default-arguments constructor.
        val localConstructor: Constructor<BotRequest.ServerAction> = this.constructorRef
            ?: BotRequest.ServerAction::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
        return localConstructor.newInstance(
            name ?: throw Util.missingProperty("name", "Name", reader),
            payload,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: BotRequest.ServerAction?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("Payload")
        nullableStringAdapter.toJson(writer, value_.payload)
        writer.endObject()
    }

    /**
     * Capacity 45 is the 21-character prefix, plus the 23-character type name, plus 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("BotRequest.ServerAction").append(')')
    }
}
