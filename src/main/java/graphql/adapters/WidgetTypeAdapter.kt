package graphql.adapters

import json.JsonWriter2
import com.apollographql.apollo3.api.b_2
import com.apollographql.apollo3.api.p_2
import com.apollographql.apollo3.api.json.JsonReader
import com.yandex.plus.core.graphql.type.WIDGET_TYPE

/**
 * Widget types are read from and written as their rawValue strings.
 */
object WidgetTypeAdapter : b_2<WIDGET_TYPE> {
    override fun a(
        reader: JsonReader,
        customScalarAdapters: p_2
    ): WIDGET_TYPE {
        // Null input throws here instead of yielding a widget type.
        return WIDGET_TYPE.safeValueOf(reader.nextString()!!)
    }

    override fun b(
        writer: JsonWriter2,
        customScalarAdapters: p_2,
        value: WIDGET_TYPE
    ) {
        writer.value(value.rawValue)
    }
}
