/*
 * Handles PlaqueColorSettings.Radial as a __typename plus a radial gradient fragment read and
 * written by GradientBackgroundAdapter. fromJson picks up __typename, rewinds, and then parses the
 * same object again for the gradient. The reader it receives must support rewind.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

object TypedActionAdapter : Adapter<PlaqueColorSettings.Radial> {
    private val RESPONSE_NAMES = listOf("__typename")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlaqueColorSettings.Radial {
        var typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // This pass records only the typename. The gradient's fields are read after the
                // rewind.
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Read the same object again from its start for the fragment's fields
        reader.rewind()
        // GradientBackgroundAdapter starts again at the first key of the same object.
        val plaqueRadialGradient = GradientBackgroundAdapter.fromJson(reader, customScalarAdapters)
        // The typename!! throws if no __typename key was present.
        return PlaqueColorSettings.Radial(
            __typename = typename!!,
            plaqueRadialGradient = plaqueRadialGradient,
        )
    }

    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: PlaqueColorSettings.Radial) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // The gradient fields are written straight after __typename into one flat object.
        return GradientBackgroundAdapter.toJson(writer, customScalarAdapters, value.plaqueRadialGradient)
    }
}
