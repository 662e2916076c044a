/*
 * Reads and writes PlaqueWidget.ContentDescription, whose __typename sits in the same JSON object
 * as the fields that TemplatedTextAdapter handles. Decoding scans for __typename, rewinds and then
 * reads the same object again through TemplatedTextAdapter, while encoding writes the typename and
 * the templated text one after the other.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

object TypenameFieldAdapter : Adapter<PlaqueWidget.ContentDescription> {

    private val TYPENAME_ONLY = listOf("__typename")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): PlaqueWidget.ContentDescription {
        var typename: String? = null
        while (reader.selectName(TYPENAME_ONLY) == 0) {
            typename = StringAdapter.fromJson(reader, customScalarAdapters)
        }
        // Going back to the start of the object lets TemplatedTextAdapter see the fields that the
        // typename scan passed over.
        reader.rewind()
        val plaqueContentDescription = TemplatedTextAdapter.fromJson(reader, customScalarAdapters)
        // The !! throws when the object had no __typename.
        return PlaqueWidget.ContentDescription(
            __typename = typename!!,
            plaqueContentDescription = plaqueContentDescription
        )
    }

    override fun toJson(
        writer: JsonWriter2,
        customScalarAdapters: CustomScalarAdapters,
        value: PlaqueWidget.ContentDescription,
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        TemplatedTextAdapter.toJson(writer, customScalarAdapters, value.plaqueContentDescription)
    }
}
