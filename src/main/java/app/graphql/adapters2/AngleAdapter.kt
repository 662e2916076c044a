/*
 * Converts the linear-gradient branch between JSON and GradientFragment.OnLinearGradient by
 * reading and writing one required angle as a double. Both methods handle only the field inside
 * the object, and whatever wraps this adapter handles the braces.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

internal object AngleAdapter: Adapter<GradientFragment.OnLinearGradient> {
    private val RESPONSE_NAMES: List<String> = listOf("angle")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GradientFragment.OnLinearGradient {
        var angle: Double? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> angle = DoubleAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Field order in the input does not matter, but if angle never appeared the !! throws, so
        // an empty object fails.
        return GradientFragment.OnLinearGradient(
            angle = angle!!
        )
    }

    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: GradientFragment.OnLinearGradient) {
        writer.name("angle")
        DoubleAdapter.toJson(writer, customScalarAdapters, value.angle)
    }
}
