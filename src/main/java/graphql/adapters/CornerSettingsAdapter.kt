package graphql.adapters

import json.JsonWriter2
import com.apollographql.apollo3.api.b_2
import com.apollographql.apollo3.api.p_2
import com.apollographql.apollo3.api.json.JsonReader
import com.yandex.plus.core.graphql.type.CORNER_SETTINGS

/**
 * Corner settings are encoded as rawValue strings for both reading and writing.
 */
object CornerSettingsAdapter : b_2<CORNER_SETTINGS> {

    override fun a(
        reader: JsonReader,
        customScalarAdapters: p_2
    ): CORNER_SETTINGS {
        // Throws on null before safeValueOf sees the value.
        return CORNER_SETTINGS.safeValueOf(reader.nextString()!!)
    }

    override fun b(
        writer: JsonWriter2,
        customScalarAdapters: p_2,
        value: CORNER_SETTINGS
    ) {
        writer.value(value.rawValue)
    }
}
