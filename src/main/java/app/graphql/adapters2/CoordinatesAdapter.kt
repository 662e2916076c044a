/*
 * Maps a JSON object with numeric x and y fields to BackgroundTv.RelativeCenter and back, and both
 * fields are required.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object CoordinatesAdapter : Adapter<BackgroundTv.RelativeCenter> {

    private val RESPONSE_NAMES = listOf("x", "y")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BackgroundTv.RelativeCenter {
        var x: Double? = null
        var y: Double? = null

        // selectName matches by key name, so {"y": 0.5, "x": 0.25} gives x = 0.25 and y = 0.5
        // whatever the key order. The loop stops on any result other than 0 or 1.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> x = DoubleAdapter.fromJson(reader, customScalarAdapters)
                1 -> y = DoubleAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // A missing x or y leaves that variable null, and its !! then throws.
        return BackgroundTv.RelativeCenter(
            x = x!!,
            y = y!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BackgroundTv.RelativeCenter) {
        writeValue(writer, customScalarAdapters, value)
    }

    /**
     * Writes x before y into an object the caller has already opened.
     */
    fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BackgroundTv.RelativeCenter) {
        writer.name("x")
        DoubleAdapter.toJson(writer, customScalarAdapters, value.x)

        writer.name("y")
        DoubleAdapter.toJson(writer, customScalarAdapters, value.y)

    }
}
