/*
 * Converts UnavailabilityReason between the enum and its GraphQL string. Incoming JSON strings are
 * resolved through fromRawValue, and outgoing values are written as rawValue.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.lanvivan.graphql.schema.type.UnavailabilityReason
import app.graphql.json.JsonWriter2

internal object UnavailabilityReasonAdapter : Adapter<UnavailabilityReason> {

    override fun fromJson(`reader`: JsonReader, customScalarAdapters: CustomScalarAdapters): UnavailabilityReason {
        // nextString may return null, and the !! turns that into an exception instead of a null
        // reason.
        val rawValue = reader.nextString()!!
        return UnavailabilityReason.fromRawValue(rawValue)
    }

    override fun toJson(
        `writer`: JsonWriter2,
        customScalarAdapters: CustomScalarAdapters,
        `value`: UnavailabilityReason
    ) {
        // The rawValue is written as a JSON string, which is the form fromJson expects to read
        // back.
        writer.value(value.rawValue)
    }
}
