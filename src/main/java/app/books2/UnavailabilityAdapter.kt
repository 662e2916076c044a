/*
 * Converts between a JSON object with a single reason field and
 * AvailabilityFragment.OnUnavailable, delegating the value to UnavailabilityReasonAdapter both
 * ways. fromJson loops until selectName matches no listed name, as in BookAdapter, and toJson
 * writes only the name/value pair.
 */
package app.books2

import app.graphql.adapter.UnavailabilityReasonAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.lanvivan.graphql.schema.type.UnavailabilityReason
import json.JsonWriter2

public object UnavailabilityAdapter : Adapter<AvailabilityFragment.OnUnavailable> {
    private val RESPONSE_NAMES: List<String> = listOf<String>("reason")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            AvailabilityFragment.OnUnavailable {
        var reason: UnavailabilityReason? = null

        while(true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // If reason appears more than once, each read overwrites the last, so only the
                // final value is kept.
                0 -> reason = UnavailabilityReasonAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // If reason never appeared, reason!! throws instead of building a result.
        return AvailabilityFragment.OnUnavailable(
            reason = reason!!
        )
    }

    override fun toJson(
        writer: JsonWriter2,
        customScalarAdapters: CustomScalarAdapters,
        value: AvailabilityFragment.OnUnavailable
    ) {
        writer.name("reason")
        UnavailabilityReasonAdapter.toJson(writer, customScalarAdapters, value.reason)
    }
}
