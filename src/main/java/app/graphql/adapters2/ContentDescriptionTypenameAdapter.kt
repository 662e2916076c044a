/*
 * Reads and writes PlaqueWidgetGroup.ContentDescription as a __typename combined with a fragment
 * handled by TemplatedTextAdapter. Parsing takes two passes over one object: a scan for
 * __typename, a rewind, then a full read by TemplatedTextAdapter. The reader it gets must
 * therefore be able to rewind.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

object ContentDescriptionTypenameAdapter : Adapter<PlaqueWidgetGroup.ContentDescription> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): PlaqueWidgetGroup.ContentDescription {
        var typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The typename is captured in this pass. The rewind below lets
                // TemplatedTextAdapter start again at the first key.
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Read the same object again from its start for the fragment's fields
        reader.rewind()
        // The result pairs the typename, which must be present or !! throws, with the fragment
        // value.
        return TemplatedTextAdapter
            .fromJson(reader, customScalarAdapters)
            .let { PlaqueWidgetGroup.ContentDescription(typename!!, it) }
    }

    override fun toJson(
        writer: JsonWriter2,
        customScalarAdapters: CustomScalarAdapters,
        value: PlaqueWidgetGroup.ContentDescription
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // TemplatedTextAdapter writes its fields into the same object right after __typename.
        TemplatedTextAdapter.toJson(writer, customScalarAdapters, value.plaqueContentDescription)
    }
}
