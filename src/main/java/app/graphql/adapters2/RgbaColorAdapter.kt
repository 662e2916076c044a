/*
 * Converts ColorFields.OnCheckoutRgbaColor to and from its one required string field, rgba. It
 * writes no object braces and leaves them to a wrapper such as obj().
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object RgbaColorAdapter : Adapter<ColorFields.OnCheckoutRgbaColor> {
    private val FIELD_NAMES = listOf("rgba")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ColorFields.OnCheckoutRgbaColor {
        var rgba: String? = null
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> rgba = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // With no rgba key in the object, the !! throws a NullPointerException.
        return ColorFields.OnCheckoutRgbaColor(rgba!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ColorFields.OnCheckoutRgbaColor) {
        writer.name("rgba")
        // The string is written as it is, with no check on its format.
        StringAdapter.toJson(writer, customScalarAdapters, value.rgba)
    }
}
