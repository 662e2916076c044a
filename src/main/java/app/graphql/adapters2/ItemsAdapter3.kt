/*
 * Converts ConfigurationOverlayFragment.AttributedText to and from JSON. Its only field, items, is
 * a required array whose item objects are handled by TypedTextPropertiesAdapter.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import json.JsonWriter2

internal object ItemsAdapter3 : Adapter<ConfigurationOverlayFragment.AttributedText> {
    private val RESPONSE_NAMES: List<String> = listOf("items")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ConfigurationOverlayFragment.AttributedText {
        var _items: List<ConfigurationOverlayFragment.Item?>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The chain reads an array whose entries may be null. obj(true) buffers each
                // object so the element adapter can rewind it. For example, [{...}, null] gives a
                // two-entry list whose second entry is null.
                0 -> _items = TypedTextPropertiesAdapter.obj(true).nullable().list().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A missing items key makes _items!! throw, while an empty array yields an empty list.
        return ConfigurationOverlayFragment.AttributedText(
            items = _items!!
        )
    }

    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: ConfigurationOverlayFragment.AttributedText) {
        writer.name("items")
        TypedTextPropertiesAdapter.obj(true).nullable().list().toJson(writer, customScalarAdapters, value.items)
    }
}
