/*
 * Converts HORIZONTAL_RULE between the enum and its raw JSON string: outgoing values go through
 * write as rawValue, incoming ones are read as one string and mapped with fromRawValue.
 */
package graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.yandex.plus.core.graphql.type.HORIZONTAL_RULE
import json.JsonWriter2

internal object HorizontalRuleAdapter : Adapter<HORIZONTAL_RULE> {
    override fun toJson(
        writer: JsonWriter2,
        customScalarAdapters: CustomScalarAdapters,
        value: HORIZONTAL_RULE,
    ) {
        write(writer, customScalarAdapters, value)
    }

    fun write(
        writer: JsonWriter2,
        customScalarAdapters: CustomScalarAdapters,
        value: HORIZONTAL_RULE,
    ) {
        // Only the value is written, so a caller inside an object must have written the field name
        // beforehand.
        writer.value(value.rawValue)
    }

    override fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): HORIZONTAL_RULE {
        // If the reader yields null, !! throws NullPointerException before the raw value is looked
        // up.
        val raw = reader.nextString()!!
        return HORIZONTAL_RULE.fromRawValue(raw)
    }
}
