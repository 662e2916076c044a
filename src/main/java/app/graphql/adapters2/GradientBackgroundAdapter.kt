/*
 * Reads and writes a PlaqueRadialGradient as the fields of an open JSON object: a "colors" array
 * decoded item by item by TypedBlockAdapter and a "centralPoint" object decoded by ShapeAdapter.
 * Both keys are required.
 */
package app.graphql.adapters2

import json.JsonWriter2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.CustomScalarAdapters

object GradientBackgroundAdapter : Adapter<PlaqueRadialGradient> {
    private val fieldNames = listOf("colors", "centralPoint")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlaqueRadialGradient {
        var colors: List<PlaqueRadialGradient.Color>? = null
        var centralPoint: PlaqueRadialGradient.CentralPoint? = null
        loop@ while (true) {
            when (reader.selectName(GradientBackgroundAdapter.fieldNames)) {
                // obj(true) asks Apollo to buffer each nested object, so the wrapped adapter gets
                // a reader it may rewind; list() then applies this to every array element.
                0 -> colors = TypedBlockAdapter.obj(true).list().fromJson(reader, customScalarAdapters) as List<PlaqueRadialGradient.Color>
                1 -> centralPoint = ShapeAdapter.obj(true).fromJson(reader, customScalarAdapters) as PlaqueRadialGradient.CentralPoint
                else -> break@loop
            }
        }

        // A missing key makes the matching !! throw. For example, {"colors": []} fails on
        // centralPoint, while an empty colors list on its own passes.
        return PlaqueRadialGradient(
                colors = colors!!,
                centralPoint = centralPoint!!
        )
    }

    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: PlaqueRadialGradient) {
        writer.name("colors")
        TypedBlockAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.colors)

        writer.name("centralPoint")
        ShapeAdapter.obj(true).toJson(writer, customScalarAdapters, value.centralPoint)
    }

}
