package graphql.adapters

import com.apollographql.apollo3.api.b_2
import com.apollographql.apollo3.api.d_2
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.p_2
import inputs.LocationInput
import json.JsonWriter2

/**
 * Writes a location input as three named fields; it cannot be read back.
 */
internal object LocationAdapter : b_2 {
    override fun b(
        writer: JsonWriter2,
        customScalarAdapters: p_2,
        value: Any,
    ) {
        write(writer, customScalarAdapters, value as LocationInput)
    }

    fun write(
        writer: JsonWriter2,
        customScalarAdapters: p_2,
        value: LocationInput,
    ) {
        // All three fields are always written, with no presence check, each through the same d_2.c
        // adapter.
        writer.name("accuracy")
        d_2.c.b(writer, customScalarAdapters, value.accuracy)
        writer.name("latitude")
        d_2.c.b(writer, customScalarAdapters, value.latitude)
        writer.name("longitude")
        d_2.c.b(writer, customScalarAdapters, value.longitude)
    }

    /**
     * Input types never appear in responses, so reading one is a programming error.
     */
    override fun a(
        reader: JsonReader,
        customScalarAdapters: p_2,
    ): LocationInput {
        throw IllegalStateException("Input type used in output position")
    }
}
