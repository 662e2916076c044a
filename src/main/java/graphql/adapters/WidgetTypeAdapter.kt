/*
 * Maps WIDGET_TYPE to and from a JSON string: safeValueOf on read, rawValue on write.
 */
package graphql.adapters

import json.JsonWriter2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.yandex.plus.core.graphql.type.WIDGET_TYPE

object WidgetTypeAdapter : Adapter<WIDGET_TYPE> {
    override fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): WIDGET_TYPE {
        // If the reader yields null, the !! throws a NullPointerException.
        return WIDGET_TYPE.safeValueOf(reader.nextString()!!)
    }

    override fun toJson(
        writer: JsonWriter2,
        customScalarAdapters: CustomScalarAdapters,
        value: WIDGET_TYPE
    ) {
        writer.value(value.rawValue)
    }
}
