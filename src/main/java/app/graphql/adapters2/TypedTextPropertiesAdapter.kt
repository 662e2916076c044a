/*
 * Reads a polymorphic overlay item in two passes. The first pass scans only __typename. If that
 * type can be TextProperties, the reader is rewound and NamedTextAdapter reads the same object
 * into onTextProperties, so the reader must support rewind. write emits __typename and then, when
 * present, the fragment's fields into the same object.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

object TypedTextPropertiesAdapter : Adapter<ConfigurationOverlayFragment.Item> {
    private val RESPONSE_NAMES: List<String> = listOf(
        "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ConfigurationOverlayFragment.Item {
        var __typename: String? = null
        var _onTextProperties: ConfigurationOverlayFragment.OnTextProperties? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // A missing __typename throws IllegalStateException, because the type check below cannot
        // run without it.
        check(__typename != null) {
            "__typename was not found"
        }

        // The TextProperties fragment is read from the start of the object again when the type matches
        if (possibleTypes("TextProperties").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
            reader.rewind()
            // For example, __typename "TextProperties" makes onTextProperties non-null; any other
            // type name leaves it null and keeps only __typename.
            _onTextProperties = NamedTextAdapter.fromJson(reader, customScalarAdapters)
        }

        return ConfigurationOverlayFragment.Item(
            __typename = __typename,
            onTextProperties = _onTextProperties,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ConfigurationOverlayFragment.Item) {
        write(writer, customScalarAdapters, value)
    }

    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ConfigurationOverlayFragment.Item) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        if (value.onTextProperties != null) {
            // There is no name() call here, because the fragment's fields are written as siblings
            // of __typename in the same JSON object.
            NamedTextAdapter.write(writer, customScalarAdapters, value.onTextProperties)
        }
    }
}
