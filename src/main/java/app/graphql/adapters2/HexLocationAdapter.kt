/*
 * Decodes and encodes a BackgroundTv.Color object with the fields a, hex and location. fromJson
 * collects each field into a nullable local and then builds the color. toJson hands off to
 * writeValue, which writes the three pairs in a fixed order.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

object HexLocationAdapter: Adapter<BackgroundTv.Color> {
    /**
     * selectName returns a position in this list, so the branches 0, 1 and 2 in fromJson must
     * follow this order.
     */
    private val RESPONSE_NAMES = listOf("a", "hex", "location")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BackgroundTv.Color {
        var _alpha: Double? = null
        var _hex: String? = null
        var _location: Double? = null

        // Fields may arrive in any order, and the loop ends at the first result that is not 0, 1
        // or 2.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _alpha = DoubleAdapter.fromJson(reader, customScalarAdapters)
                1 -> _hex = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> _location = DoubleAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // All three fields are required, and one that was never read makes its !! throw
        // NullPointerException.
        return BackgroundTv.Color(
            a = _alpha!!,
            hex = _hex!!,
            location = _location!!,
        )
    }

    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: BackgroundTv.Color) {
        writeValue(writer, customScalarAdapters, value)
    }

    fun writeValue(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: BackgroundTv.Color) {
        writer.name("a")
        DoubleAdapter.toJson(writer, customScalarAdapters, value.a)
        writer.name("hex")
        StringAdapter.toJson(writer, customScalarAdapters, value.hex)
        writer.name("location")
        DoubleAdapter.toJson(writer, customScalarAdapters, value.location)
    }
}
