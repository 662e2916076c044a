/*
 * Reads a dark popup's common overlay in two passes over one JSON object. The first pass takes
 * __typename; after a rewind, ShapeStyleAdapter reads the whole object as the dark configuration
 * overlay. Writing puts __typename and the overlay's fields into the same object.
 */
package app.graphql.adapters2

import app.graphql.adapters2.DarkPopupConfigurationFragment.CommonOverlay
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * A dark popup's common overlay: the type name, then the same object as the dark configuration
 * overlay.
 */
object CommonOverlayAdapter4 : Adapter<CommonOverlay> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CommonOverlay {
        var typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Without the rewind, ShapeStyleAdapter would miss the fields already passed.
        reader.rewind()
        val overlay = ShapeStyleAdapter.fromJson(reader, customScalarAdapters)
        // The overlay read by ShapeStyleAdapter is stored as darkConfigurationOverlayFragment. A
        // missing __typename makes !! throw NullPointerException.
        return CommonOverlay(
            __typename = typename!!,
            darkConfigurationOverlayFragment = overlay,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CommonOverlay) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // No name is written before the overlay, so its fields join this object.
        ShapeStyleAdapter.toJson(writer, customScalarAdapters, value.darkConfigurationOverlayFragment)
    }
}
