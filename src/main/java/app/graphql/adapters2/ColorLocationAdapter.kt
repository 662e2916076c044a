/*
 * Converts one gradient color stop between JSON and GradientFragment.Color. fromJson accepts
 * hexColor and location in any order and builds the Color after the key loop ends. toJson writes
 * them back as hexColor first, then location.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.obj
import json.JsonWriter2

object ColorLocationAdapter : Adapter<GradientFragment.Color> {
    private val RESPONSE_NAMES = listOf("hexColor", "location")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GradientFragment.Color {
        var hexColor: GradientFragment.HexColor? = null
        var location: Double? = null
        while (true) {
            // selectName gives each key's index in RESPONSE_NAMES, so 0 is hexColor and 1 is
            // location. Any other result ends the loop.
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj(true) buffers the nested object so GradientHexColorAdapter can rewind over it, for
                // example to read __typename before its own fields.
                0 -> hexColor = GradientHexColorAdapter.obj(true).fromJson(reader, customScalarAdapters)
                1 -> location = DoubleAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // If a key never arrived, its variable is still null and the !! throws
        // NullPointerException, so no partial Color is built.
        return GradientFragment.Color(
            hexColor = hexColor!!,
            location = location!!,
        )
    }
    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: GradientFragment.Color) {
        // Only name/value pairs are written here, so the caller must already have opened the
        // enclosing JSON object.
        writer.name("hexColor"); GradientHexColorAdapter.obj(true).toJson(writer, customScalarAdapters, value.hexColor); writer.name("location")
        DoubleAdapter.toJson(writer, customScalarAdapters, value.location)
    }
}
