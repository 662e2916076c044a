package app.books2

import app.graphql.adapter.UnavailabilityReasonAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.lanvivan.graphql.schema.type.UnavailabilityReason
import json.JsonWriter2

public object UnavailabilityAdapter : Adapter<UnavailabilityFragment.OnUnavailable> {
    private val RESPONSE_NAMES: List<String> = listOf<String>("reason")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            UnavailabilityFragment.OnUnavailable {
        var reason: UnavailabilityReason? = null

        while(true) {
            // Field names are matched by index into RESPONSE_NAMES; any other result, including
            // end of object, stops the loop.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> reason = UnavailabilityReasonAdapter.instance.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return UnavailabilityFragment.OnUnavailable(
            reason = reason!!
        )
    }

    override fun toJson(
        writer: JsonWriter2,
        customScalarAdapters: CustomScalarAdapters,
        value: UnavailabilityFragment.OnUnavailable
    ) {
        // Only "reason" is written; the caller opens and closes the enclosing object.
        writer.name("reason")
        UnavailabilityReasonAdapter.instance.writeValue(writer, customScalarAdapters, value.reason)
    }
}
