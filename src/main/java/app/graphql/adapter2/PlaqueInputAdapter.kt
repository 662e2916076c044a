package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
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
        // Variables are only ever written, so parsing them always fails.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: PlaqueQueryData) {
        // Absent optionals write neither the name nor the value. This keeps them out of the
        // payload instead of sending them as null.
        if (value.supportedFeatures is Optional.Present) {
            writer.name("supportedFeatures")
            Adapters.e(Adapters.b(Adapters.a(Adapters.obj(TypedAppAdapter)))).toJson(writer, customScalarAdapters, value.supportedFeatures)
        }

        // Same rule as above: "existingElnetra" is written only when present.
        if (value.existingElnetra is Optional.Present) {
            writer.name("existingElnetra")
            Adapters.e(Adapters.b(Adapters.a(Adapters.obj(EmptyInputAdapter)))).toJson(writer, customScalarAdapters, value.existingElnetra)
        }

        // "sizeHint" is written only when present.
        if (value.sizeHint is Optional.Present) {
            writer.name("sizeHint")
            Adapters.e(Adapters.k).toJson(writer, customScalarAdapters, value.sizeHint)
        }

        // InputObject
        writer.name("targetingInput")
        // "targetingInput" has no Optional check, so it is always written, after all the optional
        // fields.
        Adapters.obj(TargetingInputAdapter).toJson(writer, customScalarAdapters, value.targetingInput)
    }
}
