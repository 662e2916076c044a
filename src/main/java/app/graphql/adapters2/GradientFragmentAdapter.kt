/*
 * Reads and writes GradientFragment. The shared fields __typename and colors come from one pass
 * over the object. Each type-specific part is parsed in a further pass only when the typename
 * belongs to its type: AngleAdapter handles LinearGradient and RelativeCircleAdapter handles
 * RadialGradient. A typename matching neither type leaves both parts null.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.possibleTypes
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader

object GradientFragmentAdapter : Adapter<GradientFragment> {

    private val RESPONSE_NAMES = listOf("__typename", "colors")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GradientFragment {
        var typename: String? = null

        var colors: List<GradientFragment.Color>? = null

        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                // obj() reads each element as a JSON object, and list() reads a JSON array of
                // those elements.
                1 -> colors = ColorLocationAdapter.obj().list().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // Each gradient fragment is read only when the typename matches its type
        return GradientFragment(
            __typename = typename ?: throw IllegalStateException("__typename was not found"),
            colors = colors!!,
            onLinearGradient = if (possibleTypes("LinearGradient").evaluate(customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext, null)
            ) {
                reader.rewind()
                AngleAdapter.fromJson(reader, customScalarAdapters)
            } else null,
            onRadialGradient = if (possibleTypes("RadialGradient").evaluate(customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext, null)
            ) {
                // The reader is rewound again because earlier steps have consumed the object. For
                // example, typename "RadialGradient" gives onLinearGradient null, so only this
                // branch rereads the object.
                reader.rewind()
                RelativeCircleAdapter.fromJson(reader, customScalarAdapters)
            } else null
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GradientFragment) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        writer.name("colors")
        ColorLocationAdapter.obj().list().toJson(writer, customScalarAdapters, value.colors)
        // The type-specific parts have no field name of their own; their adapters write fields
        // straight into the current object after colors.
        if (value.onLinearGradient != null) {
            AngleAdapter.toJson(writer, customScalarAdapters, value.onLinearGradient)
        }
        if (value.onRadialGradient != null) {
            RelativeCircleAdapter.toJson(writer, customScalarAdapters, value.onRadialGradient)
        }
    }
}
