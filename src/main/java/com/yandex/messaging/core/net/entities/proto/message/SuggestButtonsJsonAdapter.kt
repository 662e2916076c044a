/*
 * Converts SuggestButtons to and from a JSON object whose only known key is "Buttons", handing the
 * array itself to a Moshi adapter for SuggestButton arrays. fromJson notes in a bit mask whether
 * that key appeared, then builds the result through the plain constructor or through a reflected
 * default-arguments constructor that is cached for later calls. toJson writes the key even when
 * buttons is null.
 */
package com.yandex.messaging.core.net.entities.proto.message

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class SuggestButtonsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SuggestButtons>() {
    private val options: JsonReader.Options = JsonReader.Options.of("Buttons")

    private val nullableArrayOfSuggestButtonAdapter: JsonAdapter<Array<SuggestButton>?> =
        moshi.adapter<Array<SuggestButton>?>(Types.arrayOf(SuggestButton::class.java), emptySet(), "buttons")

    @Volatile
    private var constructorRef: Constructor<SuggestButtons>? = null

    override fun fromJson(reader: JsonReader): SuggestButtons {
        var buttons: Array<SuggestButton>? = null
        // All bits set means no parameter was supplied; bit 0 stands for buttons.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    buttons = this.nullableArrayOfSuggestButtonAdapter.fromJson(reader)
                    // Clearing bit 0 gives -2, even when the JSON value is an explicit null.
                    mask0 = mask0 and -2
                }
                -1 -> {
                    // Unknown keys are dropped, name and value both, so extra fields never fail
                    // parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return if (mask0 == -2) {
            SuggestButtons(
                buttons = buttons,
            )
        } else {
            // With mask -1 the synthetic constructor applies the declared default for buttons.
            val localConstructorRef = this.constructorRef ?: SuggestButtons::class.java.getDeclaredConstructor(Array<SuggestButton>::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            localConstructorRef.newInstance(
                buttons,
                mask0,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: SuggestButtons?) {
        // Nulls are rejected here, so nullable callers must wrap this adapter with nullSafe().
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("Buttons")
        this.nullableArrayOfSuggestButtonAdapter.toJson(writer, value_.buttons)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity is exact: 21 characters of prefix, 14 of name and 1 closing parenthesis.
        return buildString(36) {
                append("GeneratedJsonAdapter(")
                    .append("SuggestButtons")
                    .append(')')
            }
    }
}
