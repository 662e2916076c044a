/*
 * Converts BotRequest.TextSuggestButton to and from a JSON object with the keys Text and
 * CallbackData. fromJson accepts the keys in any order and skips unknown ones. It throws if Text
 * is null or absent, and clears bit 1 of mask0 when CallbackData is read. A fully cleared mask
 * leads to the plain constructor. Any other mask goes to the cached default-arguments constructor,
 * so that an absent CallbackData takes its declared default.
 */
package com.yandex.messaging.core.net.entities.proto.message

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class BotRequest_TextSuggestButtonJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BotRequest.TextSuggestButton>() {
    /**
     * selectName maps Text to index 0 and CallbackData to index 1, so reordering these strings
     * would swap the branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("Text", "CallbackData")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "text")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "callbackData")

    /**
     * This starts empty and is filled on the first fromJson call that needs defaults; every later
     * call reuses the stored constructor.
     */
    @Volatile
    private var constructorRef: Constructor<BotRequest.TextSuggestButton>? = null

    override fun fromJson(reader: JsonReader): BotRequest.TextSuggestButton {
        reader.beginObject()
        var text: String? = null
        var callbackData: String? = null
        // -1 has every bit set, meaning that each defaulted parameter is treated as missing until
        // its key is read.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text",
                    "Text", reader)
                1 -> {
                    callbackData = nullableStringAdapter.fromJson(reader)
                    // Only bit 1 belongs to CallbackData; Text has no default and so has no bit
                    // here.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: with both keys present the mask becomes 0xfffffffd, the same as -3, and this
        // branch is taken. If CallbackData is missing, the mask stays -1 and reflection supplies
        // the default.
        if (mask0 == 0xfffffffd.toInt()) {
            return BotRequest.TextSuggestButton(
                text = text ?: throw Util.missingProperty("text", "Text", reader),
                callbackData = callbackData
            )
        }
        // Absent properties take their defaults through the synthetic default-arguments constructor.
        val localConstructor: Constructor<BotRequest.TextSuggestButton> = this.constructorRef
            ?: BotRequest.TextSuggestButton::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
        // The trailing null fills the DEFAULT_CONSTRUCTOR_MARKER slot that the synthetic
        // constructor signature requires.
        return localConstructor.newInstance(
            text ?: throw Util.missingProperty("text", "Text", reader),
            callbackData,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: BotRequest.TextSuggestButton?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Text")
        stringAdapter.toJson(writer, value_.text)
        writer.name("CallbackData")
        nullableStringAdapter.toJson(writer, value_.callbackData)
        writer.endObject()
    }

    /**
     * Capacity 50 is the 21-character prefix, plus the 28-character type name, plus the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("BotRequest.TextSuggestButton").append(')')
    }
}
