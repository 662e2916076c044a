/*
 * Maps a Widget to and from a JSON object with two optional string ids and a required type, which
 * ElementLevelTypeAdapter converts to ELEMENT_LEVEL_TYPE. Keys may arrive in any order, and each
 * index from selectName picks the matching variable.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.yandex.plus.core.graphql.type.ELEMENT_LEVEL_TYPE
import graphql.adapters.ElementLevelTypeAdapter
import json.JsonWriter2

@Suppress(
    "NAME_SHADOWING",
    "UNCHECKED_CAST",
)
object WidgetAdapter : Adapter<Widget> {
    private val RESPONSE_NAMES = listOf("widgetId", "widgetGroupId", "type")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Widget {
        var widgetId: String? = null
        var widgetGroupId: String? = null
        var type: ELEMENT_LEVEL_TYPE? = null
        // The loop ends at the first key that is not listed or at the end of the object. A
        // repeated key overwrites the earlier value.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> widgetId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> widgetGroupId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> type = ElementLevelTypeAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // widgetId and widgetGroupId stay null when they are absent or JSON null, but a missing
        // type makes the !! throw.
        return Widget(
            widgetId = widgetId,
            widgetGroupId = widgetGroupId,
            type = type!!
        )
    }

    /**
     * All three keys are always written, so a null id is emitted as an explicit JSON null rather
     * than left out.
     */
    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: Widget) {
        writer.name("widgetId")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.widgetId)
        writer.name("widgetGroupId")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.widgetGroupId)
        writer.name("type")
        ElementLevelTypeAdapter.toJson(writer, customScalarAdapters, value.type)
    }
}
