/*
 * Reads and writes the plaque indent: four required integers, left, right, top and bottom, as
 * fields of one JSON object.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

/**
 * Reads and writes the plaque indent fragment.
 */
object AudioBookAdapter : Adapter<PlaqueIndent> {
    /**
     * selectName returns an index into this list, so the when branches must keep the same order: 0
     * left, 1 right, 2 top, 3 bottom.
     */
    private val RESPONSE_NAMES = listOf("left", "right", "top", "bottom")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlaqueIndent {
        var left: Int? = null
        var right: Int? = null
        var top: Int? = null
        var bottom: Int? = null
        while (true) {
            // Keys may come in any order. For {"top":4,"left":2,"bottom":0,"right":2}, selectName
            // gives 2, 0, 3, 1 and all four variables get set. A repeated key overwrites.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> left = IntAdapter.fromJson(reader, customScalarAdapters)
                1 -> right = IntAdapter.fromJson(reader, customScalarAdapters)
                2 -> top = IntAdapter.fromJson(reader, customScalarAdapters)
                3 -> bottom = IntAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Every side is required: if any key is missing, its !! throws NullPointerException.
        return PlaqueIndent(left = left!!, right = right!!, top = top!!, bottom = bottom!!)
    }

    /**
     * Output always uses the fixed order left, right, top, bottom, whatever order the input had.
     */
    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: PlaqueIndent) {
        writer.name("left")
        IntAdapter.toJson(writer, customScalarAdapters, value.left)
        writer.name("right")
        IntAdapter.toJson(writer, customScalarAdapters, value.right)
        writer.name("top")
        IntAdapter.toJson(writer, customScalarAdapters, value.top)
        writer.name("bottom")
        IntAdapter.toJson(writer, customScalarAdapters, value.bottom)
    }
}
