/*
 * Converts BotRequest.TextSuggest to and from a JSON object whose only key is Buttons. It
 * delegates to an adapter for arrays of TextSuggestButton obtained from the same Moshi instance.
 * Bit 0 of mask0 records whether Buttons was read. When Buttons is absent, the cached
 * default-arguments constructor supplies its default.
 */
package com.yandex.messaging.core.net.entities.proto.message

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class BotRequest_TextSuggestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BotRequest.TextSuggest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("Buttons")
    /**
     * Each element of the array is read and written by whichever adapter the Moshi instance
     * provides for TextSuggestButton.
     */
    private val nullableArrayOfTextSuggestButtonAdapter:
            JsonAdapter<Array<BotRequest.TextSuggestButton>?> =
        moshi.adapter(Types.arrayOf(BotRequest.TextSuggestButton::class.java), emptySet(),
            "buttons")

    @Volatile
    private var constructorRef: Constructor<BotRequest.TextSuggest>? = null

    override fun fromJson(reader: JsonReader): BotRequest.TextSuggest {
        reader.beginObject()
        var buttons: Array<BotRequest.TextSuggestButton>? = null
        // Starts with every bit set; only bit 0 is used, and it stands for Buttons.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    buttons = nullableArrayOfTextSuggestButtonAdapter.fromJson(reader)
                    // The bit is cleared even when Buttons is an explicit null, so the instance
                    // gets null rather than the default.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Buttons read: -1 and 0xfffffffe gives 0xfffffffe, so the plain constructor is used.
        // Buttons missing: the mask stays -1 and is passed on.
        if (mask0 == 0xfffffffe.toInt()) {
            return BotRequest.TextSuggest(
                buttons = buttons
            )
        }
        // Absent properties take their defaults through the synthetic default-arguments constructor.
        val localConstructor: Constructor<BotRequest.TextSuggest> = this.constructorRef
            ?: BotRequest.TextSuggest::class.java.getDeclaredConstructor(
                Array<BotRequest.TextSuggestButton>::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // Arguments follow the looked-up signature: the array, the int mask, then null for the
        // constructor marker.
        return localConstructor.newInstance(
            buttons,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: BotRequest.TextSuggest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Buttons")
        nullableArrayOfTextSuggestButtonAdapter.toJson(writer, value_.buttons)
        writer.endObject()
    }

    /**
     * Capacity 44 is the 21-character prefix, plus the 22-character type name, plus the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("BotRequest.TextSuggest").append(')')
    }
}
