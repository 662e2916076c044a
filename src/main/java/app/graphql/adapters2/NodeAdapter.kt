/*
 * Decodes and encodes LightColors. Its __typename is read directly, and its remaining fields
 * belong to a fragment that AvailabilityFragmentAdapter parses. Both passes work on the same JSON
 * object, so the reader is rewound between them.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

internal object NodeAdapter : Adapter<LightColors> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LightColors {
        var _typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The fragment fields are read from the start of the same object
        reader.rewind()
        // The fragment is read for every object, whatever its __typename.
        val _colorFields = AvailabilityFragmentAdapter.fromJson(reader, customScalarAdapters)
        // A missing __typename throws NullPointerException here, after the fragment has already
        // been read.
        return LightColors(
            typename = _typename!!,
            colorFields = _colorFields
        )
    }

    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: LightColors) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        // The fragment's fields are written flat beside __typename, with no key of their own.
        AvailabilityFragmentAdapter.toJson(writer, customScalarAdapters, value.colorFields)
    }
}
