/*
 * Writes the variables of PlaqueClickedMutation as request JSON, first the targeting input object
 * and then the plaque id string; reading throws.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2
import operations.PlaqueClickedMutation
import graphql.adapters.TargetingInputAdapter

internal object PlaqueTargetingInputAdapter : Adapter<PlaqueClickedMutation> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlaqueClickedMutation {
        // This type is only ever written, so parsing it is rejected.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: PlaqueClickedMutation) {
        // Neither field has an Optional check, so both keys are always written and both values are
        // required.
        writer.name("targetingInput")
        TargetingInputAdapter.obj().toJson(writer, customScalarAdapters, value.targetingInput)
        writer.name("plaqueId")
        StringAdapter.toJson(writer, customScalarAdapters, value.plaqueId)
    }
}
