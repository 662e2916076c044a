/*
 * Reads a plaque as its __typename plus a plaque value decoded from the same JSON object, and
 * writes both back into one object. fromJson makes two passes: first it collects __typename, then
 * it rewinds and hands the whole object to PlaqueAdapter2.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

object TypenameRichTextAdapter : Adapter<PlaqueDefinitions.Plaque> {
    private val RESPONSE_NAMES = listOf(
        "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlaqueDefinitions.Plaque {
        var typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The first pass has already moved past the object's fields; rewind returns to the start
        // so that PlaqueAdapter2 can read them.
        reader.rewind()
        val placement = PlaqueAdapter2.fromJson(reader, customScalarAdapters)
        return PlaqueDefinitions.Plaque(
            __typename = typename!!,
            plaque = placement
        )
    }

    override fun toJson(
        writer: JsonWriter2,
        customScalarAdapters: CustomScalarAdapters,
        value: PlaqueDefinitions.Plaque,
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // The plaque's fields go into the same object right after __typename, with no nested name
        // of their own.
        PlaqueAdapter2.writePlaque(writer, customScalarAdapters, value.plaque)
    }
}
