/*
 * Serialises the variables of the plaque query into JSON and supports only that direction. Each
 * optional variable is written only when it is Optional.Present, so an Absent value leaves its key
 * out entirely. The targeting input is required and is always written.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import graphql.adapters.EmptyInputAdapter
import graphql.adapters.TargetingInputAdapter
import graphql.adapters.TypedAppAdapter
import json.JsonWriter2
import operations.PlaqueQueryData

/**
 * Writes the variables of [PlaqueQueryData]; they cannot be read back.
 */
object PlaqueInputAdapter: Adapter<PlaqueQueryData> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlaqueQueryData {
        // This adapter has no response shape to parse, so any attempt to read through it fails
        // immediately.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: PlaqueQueryData) {
        // The Present check decides whether the key appears at all. present() then unwraps the
        // value, and nullable() allows it to be Present(null), which writes a JSON null.
        if (value.supportedFeatures is Optional.Present) {
            writer.name("supportedFeatures")
            TypedAppAdapter.obj().list().nullable().present().toJson(writer, customScalarAdapters, value.supportedFeatures)
        }

        // Same rule as above: "existingElnetra" is written only when present.
        if (value.existingElnetra is Optional.Present) {
            writer.name("existingElnetra")
            EmptyInputAdapter.obj().list().nullable().present().toJson(writer, customScalarAdapters, value.existingElnetra)
        }

        if (value.sizeHint is Optional.Present) {
            // NullableIntAdapter means Optional.Present(null) produces "sizeHint": null, which is
            // different from Absent, where the key is skipped.
            writer.name("sizeHint")
            NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.sizeHint)
        }

        // InputObject
        writer.name("targetingInput")
        // Written without any presence check, so every serialised query carries "targetingInput".
        TargetingInputAdapter.obj().toJson(writer, customScalarAdapters, value.targetingInput)
    }
}
