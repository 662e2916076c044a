/*
 * Converts UgcUnavailabilityReason between its enum form and the raw string used in GraphQL JSON.
 * fromJson reads a string and resolves it with fromRawValue. toJson writes the rawValue back.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.lanvivan.graphql.schema.type.UgcUnavailabilityReason
import app.graphql.json.JsonWriter2

internal object UgcUnavailabilityReasonAdapter : Adapter<UgcUnavailabilityReason> {

    override fun fromJson(`reader`: JsonReader, customScalarAdapters: CustomScalarAdapters): UgcUnavailabilityReason {
        // A null from the reader makes !! throw, so this adapter expects the field to be non-null
        // in the response.
        val rawValue = reader.nextString()!!
        return UgcUnavailabilityReason.fromRawValue(rawValue)
    }

    override fun toJson(
        `writer`: JsonWriter2,
        customScalarAdapters: CustomScalarAdapters,
        `value`: UgcUnavailabilityReason
    ) {
        // Writes the raw string, not the Kotlin enum name, so the server receives its own spelling
        // of the value.
        writer.value(value.rawValue)
    }
}
