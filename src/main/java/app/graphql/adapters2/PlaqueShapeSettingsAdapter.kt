/*
 * Reads and writes PlaqueProperty.OnTaxiATLinkProperty, combining the JSON object's __typename
 * with a link property that LinkInfoAdapter builds from the same object. After the __typename scan
 * the reader is rewound so LinkInfoAdapter sees every key. Writing emits __typename, then passes
 * the link property to LinkInfoAdapter.toJson.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object PlaqueShapeSettingsAdapter : Adapter<PlaqueProperty.OnTaxiATLinkProperty> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlaqueProperty.OnTaxiATLinkProperty {
        var __typename: String? = null
        // Loops while selectName returns 0, the index of "__typename"; a repeated key simply
        // overwrites the earlier value.
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        }
        // Go back to the start of the object so the fragment adapter reads it too
        reader.rewind()
        val plaqueLinkProperty = LinkInfoAdapter.fromJson(reader, customScalarAdapters)
        // A response lacking __typename throws here rather than producing a value.
        return PlaqueProperty.OnTaxiATLinkProperty(__typename!!, plaqueLinkProperty)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PlaqueProperty.OnTaxiATLinkProperty) {
        write(writer, customScalarAdapters, value)
    }

    private val RESPONSE_NAMES = listOf("__typename")

    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PlaqueProperty.OnTaxiATLinkProperty) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        LinkInfoAdapter.toJson(writer, customScalarAdapters, value.plaqueLinkProperty)
    }
}
