/*
 * Writes a Coordinates input, imported here under the alias LocationInput, as three numeric JSON
 * fields and refuses to parse it. write emits accuracy, latitude and longitude as name/value pairs
 * inside an object that the caller has already opened, and fromJson always throws.
 */
package graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.graphql.input2.Coordinates as LocationInput
import json.JsonWriter2

internal object LocationAdapter : Adapter<LocationInput> {
    override fun toJson(
        writer: JsonWriter2,
        customScalarAdapters: CustomScalarAdapters,
        value: LocationInput,
    ) {
        write(writer, customScalarAdapters, value)
    }

    fun write(
        writer: JsonWriter2,
        customScalarAdapters: CustomScalarAdapters,
        value: LocationInput,
    ) {
        // All three fields are always written, with no presence check, each through the same DoubleAdapter
        // adapter.
        writer.name("accuracy")
        DoubleAdapter.toJson(writer, customScalarAdapters, value.accuracy)
        // The order is fixed, accuracy, latitude, longitude, so for accuracy 5.0, latitude 55.7
        // and longitude 37.6 the pairs come out in exactly that sequence.
        writer.name("latitude")
        DoubleAdapter.toJson(writer, customScalarAdapters, value.latitude)
        writer.name("longitude")
        DoubleAdapter.toJson(writer, customScalarAdapters, value.longitude)
    }

    override fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): LocationInput {
        // Reading this type is rejected before anything is consumed from the reader.
        throw IllegalStateException("Input type used in output position")
    }
}
