/*
 * Reads PlaqueShapeSettings.RightBottomCorner from a single JSON object in two passes: __typename
 * first, then, after rewind, the corner fields through CornerSettingsWithHeightFixAdapter. toJson
 * writes __typename and then lets that adapter write the corner fields into the same object.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

object RightBottomCornerAdapter : Adapter<PlaqueShapeSettings.RightBottomCorner> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlaqueShapeSettings.RightBottomCorner {
        var typename: String? = null
        // selectName skips fields not in the list, so this loop passes over the whole object and
        // ends when no listed name remains.
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            typename = StringAdapter.fromJson(reader, customScalarAdapters)
        }
        // rewind goes back to the object's first field so CornerSettingsWithHeightFixAdapter can
        // read all of it.
        reader.rewind()
        val plaqueCorner = CornerSettingsWithHeightFixAdapter.fromJson(reader, customScalarAdapters)
        // If __typename is missing, !! throws NullPointerException.
        return PlaqueShapeSettings.RightBottomCorner(__typename = typename!!, plaqueCorner = plaqueCorner)
    }

    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: PlaqueShapeSettings.RightBottomCorner) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        CornerSettingsWithHeightFixAdapter.toJson(writer, customScalarAdapters, value.plaqueCorner)
    }
}
