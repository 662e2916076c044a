/*
 * Converts a gradient point between a JSON object and ShapeFragment, and both x and y are required
 * doubles. fromJson takes the names in whatever order the reader gives them. write emits x and
 * then y into an object the caller has already opened, and toJson only delegates to it, so neither
 * one writes braces.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ShapeFragmentAdapter : Adapter<ShapeFragment> {
    private val RESPONSE_NAMES = listOf("x", "y")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ShapeFragment {
        var x: Double? = null
        var y: Double? = null
        while (true) {
            // selectName gives the index of the name it matched in RESPONSE_NAMES, so 0 means x
            // and 1 means y. Any other result ends the loop.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> x = DoubleAdapter.fromJson(reader, customScalarAdapters)
                1 -> y = DoubleAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // If x or y never appeared, its variable is still null, so !! throws a
        // NullPointerException here instead of building a partial point.
        return ShapeFragment(x = x!!, y = y!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ShapeFragment) {
        write(writer, customScalarAdapters, value)
    }

    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ShapeFragment) {
        writer.name("x")
        DoubleAdapter.toJson(writer, customScalarAdapters, value.x)
        writer.name("y")
        DoubleAdapter.toJson(writer, customScalarAdapters, value.y)
    }
}
