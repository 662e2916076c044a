/*
 * Reads Plaque.ContentDescription by first picking __typename out of the JSON object. After
 * rewinding, TemplatedTextAdapter parses that same object as the description fragment. toJson
 * writes __typename and then lets TemplatedTextAdapter write its fields into the same object.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * A plaque's content description: __typename, then the same object again as the description
 * fragment.
 */
object PlaqueDescriptionAdapter : Adapter<Plaque.ContentDescription> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Plaque.ContentDescription {
        var typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The scan above has passed every field, so rewind sends the reader back to the object's
        // start for TemplatedTextAdapter.
        reader.rewind()
        val plaqueContentDescription = TemplatedTextAdapter.fromJson(reader, customScalarAdapters)
        // A missing __typename makes !! throw NullPointerException, and this happens only after
        // the fragment has already been read.
        return Plaque.ContentDescription(
            __typename = typename!!,
            plaqueContentDescription = plaqueContentDescription,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Plaque.ContentDescription) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        TemplatedTextAdapter.toJson(writer, customScalarAdapters, value.plaqueContentDescription)
    }
}
