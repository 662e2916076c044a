/*
 * Converts ColorFragment.OnGradientColor, whose only field is a required gradient object, and
 * hands that nested object to ColorRefAdapter in both directions.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.obj
import json.JsonWriter2

internal object GradientAdapter4: Adapter<ColorFragment.OnGradientColor> {
    private val RESPONSE_NAMES: List<String> = listOf("gradient")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ColorFragment.OnGradientColor {
        var gradient: ColorFragment.Gradient? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj(true) makes the wrapper consume the nested object's braces and buffer its
                // content before ColorRefAdapter reads the fields inside.
                0 -> gradient = ColorRefAdapter.obj(true).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Throws if no gradient field was seen.
        return ColorFragment.OnGradientColor(
            gradient = gradient!!
        )
    }

    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: ColorFragment.OnGradientColor) {
        writer.name("gradient")
        ColorRefAdapter.obj(true).toJson(writer, customScalarAdapters, value.gradient)
    }
}
