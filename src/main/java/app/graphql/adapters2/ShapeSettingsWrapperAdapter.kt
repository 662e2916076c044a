/*
 * Maps PlaqueProperty.OnTaxiATImageProperty to and from JSON, keeping the object's __typename
 * beside an image property that ImageStyleAdapter decodes from the same object. Decoding takes two
 * passes over one object with a rewind between them. Encoding emits __typename and then calls
 * ImageStyleAdapter.toJson.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ShapeSettingsWrapperAdapter : Adapter<PlaqueProperty.OnTaxiATImageProperty> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlaqueProperty.OnTaxiATImageProperty {
        var __typename: String? = null
        // Any selectName result other than 0 ends the scan, leaving __typename null if the key was
        // not seen.
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        }
        // Go back to the start of the object so the fragment adapter reads it too
        reader.rewind()
        val plaqueImageProperty = ImageStyleAdapter.fromJson(reader, customScalarAdapters)
        // The !! makes __typename mandatory; without it this throws NullPointerException.
        return PlaqueProperty.OnTaxiATImageProperty(__typename!!, plaqueImageProperty)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PlaqueProperty.OnTaxiATImageProperty) {
        write(writer, customScalarAdapters, value)
    }

    private val RESPONSE_NAMES = listOf("__typename")

    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PlaqueProperty.OnTaxiATImageProperty) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        ImageStyleAdapter.toJson(writer, customScalarAdapters, value.plaqueImageProperty)
    }
}
