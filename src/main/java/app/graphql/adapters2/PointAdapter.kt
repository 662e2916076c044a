/*
 * Reads and writes the x and y doubles of ColorFields.RelativeCenter, imported here as Point, for
 * Apollo JSON. fromJson collects both fields in any order before building the point, and toJson
 * writes x and then y.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.adapters2.ColorFields.RelativeCenter as Point

object PointAdapter : Adapter<Point> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Point {
        var x: Double? = null
        var y: Double? = null
        while (true) {
            when (reader.selectName(fieldNames)) {
                0 -> x = DoubleAdapter.fromJson(reader, customScalarAdapters)
                1 -> y = DoubleAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Both fields are required: {"x":0.5,"y":0.25} gives Point(0.5, 0.25), while a missing y
        // makes the !! throw.
        return Point(x!!, y!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Point) {
        writer.name("x")
        DoubleAdapter.toJson(writer, customScalarAdapters, value.x)
        writer.name("y")
        DoubleAdapter.toJson(writer, customScalarAdapters, value.y)
    }

    private val fieldNames = listOf("x", "y")
}
