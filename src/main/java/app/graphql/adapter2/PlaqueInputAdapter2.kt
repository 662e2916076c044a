/*
 * Serializes the variables of PlaqueSeenMutation into the request: a targeting input, a plaque id
 * and an optional context; reading throws because these values only travel outward.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2
import operations.PlaqueSeenMutation
import graphql.adapters.TargetingInputAdapter

internal object PlaqueInputAdapter2 : Adapter<PlaqueSeenMutation> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlaqueSeenMutation {
        // Any attempt to parse this type fails, so use this adapter only for writing.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: PlaqueSeenMutation) {
        // The keys are written in a fixed order: targetingInput, plaqueId, then context if it is
        // present.
        writer.name("targetingInput")
        TargetingInputAdapter.obj().toJson(writer, customScalarAdapters, value.targetingInput)
        writer.name("plaqueId")
        StringAdapter.toJson(writer, customScalarAdapters, value.plaqueId)
        // Optional.Absent leaves the "context" key out; Present(null) writes an explicit null.
        if (value.context is Optional.Present) {
            writer.name("context")
            // present() unwraps the Optional before the nullable string adapter writes the value.
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.context)
        }
    }
}
