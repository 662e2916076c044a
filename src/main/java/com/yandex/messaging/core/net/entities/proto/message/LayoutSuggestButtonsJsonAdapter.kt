/*
 * Reads and writes LayoutSuggestButtons as a JSON object with the single recognized key
 * ButtonRows, handing the SuggestButtons array to an adapter obtained from Moshi. fromJson tracks
 * in a bit mask whether the key appeared and chooses between the plain constructor and a
 * reflective one that applies defaults. toJson always writes the key, even when rows is null.
 */
package com.yandex.messaging.core.net.entities.proto.message

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class LayoutSuggestButtonsJsonAdapter(moshi: Moshi) : JsonAdapter<LayoutSuggestButtons>() {

    private val options: JsonReader.Options = JsonReader.Options.of("ButtonRows")

    private val rowsAdapter: JsonAdapter<Array<SuggestButtons>?> =
        moshi.adapter(
            Types.arrayOf(SuggestButtons::class.java),
            emptySet(),
            "rows"
        )

    @Volatile
    private var constructorRef: Constructor<LayoutSuggestButtons>? = null

    override fun fromJson(reader: JsonReader): LayoutSuggestButtons {
        var rows: Array<SuggestButtons>? = null

        // Bit 0 still set means rows was never read; starting at -1 keeps every bit set so absent
        // parameters ask for their defaults.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    rows = rowsAdapter.fromJson(reader)
                    // Cleared even when the value was JSON null, so an explicit null is passed
                    // through instead of being replaced by the default.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
            }
        }
        reader.endObject()

        if (mask0 == 0xfffffffe.toInt()) {
            return LayoutSuggestButtons(
                rows = rows,
            )
        } else {
            // Reached only when ButtonRows was missing: the constructor taking the mask and marker
            // is looked up once and cached, and concurrent first calls just store the same
            // constructor.
            val localConstructor = constructorRef ?: LayoutSuggestButtons::class.java.getDeclaredConstructor(Array<SuggestButtons>::class.java, Int::class.javaPrimitiveType!!, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                constructorRef  = it
            }

            return localConstructor.newInstance(
                rows, mask0, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: LayoutSuggestButtons?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("ButtonRows")
        rowsAdapter.toJson(writer, value_.rows)
        writer.endObject()
    }

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("LayoutSuggestButtons").append(')')
    }
}
