/*
 * Maps a PlaqueLinearGradient to JSON and back as three required fields: a list of colors, a start
 * point and an end point. Each nested object goes through its own adapter wrapped with obj(true),
 * which buffers that object so an adapter that rewinds can reread it. toJson writes the fields in
 * the same order as FIELD_NAMES.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

object PlaqueLinearGradientAdapter : Adapter<PlaqueLinearGradient> {
    private val FIELD_NAMES = listOf("colors", "startPoint", "endPoint")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlaqueLinearGradient {
        var colors: List<PlaqueLinearGradient.Color>? = null
        var startPoint: PlaqueLinearGradient.StartPoint? = null
        var endPoint: PlaqueLinearGradient.EndPoint? = null
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                // Each list element is its own buffered object. An empty JSON array gives an empty
                // list, which still passes the !! check below.
                0 -> colors = NodeWrapperAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
                1 -> startPoint = WidgetItemAdapter.obj(true).fromJson(reader, customScalarAdapters)
                2 -> endPoint = TypedObjectAdapter.obj(true).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // If any of the three fields is absent, its !! throws, so a partial gradient is never
        // built.
        return PlaqueLinearGradient(colors!!, startPoint!!, endPoint!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PlaqueLinearGradient) {
        writer.name("colors")
        NodeWrapperAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.colors)
        writer.name("startPoint")
        WidgetItemAdapter.obj(true).toJson(writer, customScalarAdapters, value.startPoint)
        writer.name("endPoint")
        TypedObjectAdapter.obj(true).toJson(writer, customScalarAdapters, value.endPoint)
    }
}
