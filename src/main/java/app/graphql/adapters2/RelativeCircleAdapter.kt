/*
 * Converts GradientFragment.OnRadialGradient, made of a required relativeCenter object and a
 * required relativeRadius object. PointAdapter3 handles the center and RelativeRadiusAdapter
 * handles the radius.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.obj
import json.JsonWriter2

internal object RelativeCircleAdapter: Adapter<GradientFragment.OnRadialGradient> {
    private val RESPONSE_NAMES: List<String> = listOf("relativeCenter", "relativeRadius")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GradientFragment.OnRadialGradient {
        var relativeCenter: GradientFragment.RelativeCenter? = null
        var relativeRadius: GradientFragment.RelativeRadius? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj() without buffering makes the wrapper consume the nested object's braces
                // around PointAdapter3's own field reads.
                0 -> relativeCenter = PointAdapter3.obj().fromJson(reader, customScalarAdapters)
                1 -> relativeRadius = RelativeRadiusAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Both parts are required, so an input holding only relativeCenter throws at the second
        // !!.
        return GradientFragment.OnRadialGradient(
            relativeCenter = relativeCenter!!,
            relativeRadius = relativeRadius!!
        )
    }

    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: GradientFragment.OnRadialGradient) {
        // Output order is center then radius, matching RESPONSE_NAMES.
        writer.name("relativeCenter")
        PointAdapter3.obj().toJson(writer, customScalarAdapters, value.relativeCenter)

        writer.name("relativeRadius")
        RelativeRadiusAdapter.obj().toJson(writer, customScalarAdapters, value.relativeRadius)
    }
}
