/*
 * Reads and writes PlaqueRadialGradient.CentralPoint, an object whose __typename sits beside the
 * fields that ShapeFragmentAdapter handles. fromJson reads the type name, rewinds, and parses the
 * same object again as a shape fragment.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ShapeAdapter : Adapter<PlaqueRadialGradient.CentralPoint> {

    private val responseNames = listOf(
        "__typename",
    )

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): PlaqueRadialGradient.CentralPoint {
        var __typename: String? = null
        while (true) {
            when (reader.selectName(responseNames)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The rewind is needed because ShapeFragmentAdapter reads from this same object and must
        // see every field from the start.
        reader.rewind()
        val shapeFragment = ShapeFragmentAdapter.fromJson(reader, customScalarAdapters)

        // The arguments are positional: the type name first, then the shape fragment, which toJson
        // reads back as plaquePoint.
        return PlaqueRadialGradient.CentralPoint(
            __typename!!,
            shapeFragment,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: PlaqueRadialGradient.CentralPoint,
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        ShapeFragmentAdapter.write(writer, customScalarAdapters, value.plaquePoint)
    }
}
