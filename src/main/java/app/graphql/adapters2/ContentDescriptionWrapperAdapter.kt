/*
 * Reads and writes PlaqueLinkProperty.Description as a __typename plus a text-style fragment
 * handled by TextStyleAdapter2. fromJson scans the object for __typename, rewinds, and lets
 * TextStyleAdapter2 read the whole object again. The reader passed in must allow that rewind.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

object ContentDescriptionWrapperAdapter : Adapter<PlaqueLinkProperty.Description> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): PlaqueLinkProperty.Description {
        var typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Only __typename is picked up before the rewind.
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Read the same object again from its start for the fragment's fields
        reader.rewind()
        // The !! throws when __typename was absent.
        return TextStyleAdapter2.fromJson(reader, customScalarAdapters).let { PlaqueLinkProperty.Description(typename!!, it) }
    }

    override fun toJson(
        writer: JsonWriter2,
        customScalarAdapters: CustomScalarAdapters,
        value: PlaqueLinkProperty.Description
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // The fragment fields follow __typename inside one flat object.
        TextStyleAdapter2.toJson(writer, customScalarAdapters, value.plaqueTextProperty)
    }
}
