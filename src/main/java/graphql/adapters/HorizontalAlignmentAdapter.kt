/*
 * Writes HorizontalAlignment as its rawValue string and reads it back with fromRawValue; toJson
 * and write do the same thing, write being the entry point that toJson forwards to.
 */
package graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.yandex.plus.core.graphql.type.HorizontalAlignment
import json.JsonWriter2

internal object HorizontalAlignmentAdapter : Adapter<HorizontalAlignment> {
    override fun toJson(
        writer: JsonWriter2,
        customScalarAdapters: CustomScalarAdapters,
        value: HorizontalAlignment,
    ) {
        write(writer, customScalarAdapters, value)
    }

    fun write(
        writer: JsonWriter2,
        customScalarAdapters: CustomScalarAdapters,
        value: HorizontalAlignment,
    ) {
        // Emits a bare string value only; no field name or object is opened here, so the caller
        // owns that structure.
        writer.value(value.rawValue)
    }

    override fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): HorizontalAlignment {
        // The !! guards fromRawValue from a null string by throwing NullPointerException first.
        val raw = reader.nextString()!!
        return HorizontalAlignment.fromRawValue(raw)
    }
}
