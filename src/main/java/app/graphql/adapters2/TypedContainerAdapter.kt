/*
 * Reads PlaqueShapeSettings.LeftBottomCorner, whose JSON object holds __typename next to the
 * fields of CornerSettingsWithHeightFix. fromJson takes __typename, rewinds, and passes the whole
 * object to CornerSettingsWithHeightFixAdapter; toJson writes the typename and then lets that
 * adapter write its fields into the same object.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

object TypedContainerAdapter : Adapter<PlaqueShapeSettings.LeftBottomCorner> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): PlaqueShapeSettings.LeftBottomCorner {
        var typename: String? = null
        var plaqueCorner: CornerSettingsWithHeightFix? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters) as String
                else -> break
            }
        }

        // No type condition is checked, so the corner settings are parsed for every typename, and
        // each object must also satisfy CornerSettingsWithHeightFixAdapter.
        reader.rewind()
        plaqueCorner = CornerSettingsWithHeightFixAdapter.fromJson(reader, customScalarAdapters)
        // This check runs after the nested parse, so an object lacking __typename throws only once
        // the corner settings have been read.
        checkNotNull(typename)
        return PlaqueShapeSettings.LeftBottomCorner(
            __typename = typename,
            plaqueCorner = plaqueCorner
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: PlaqueShapeSettings.LeftBottomCorner,
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        CornerSettingsWithHeightFixAdapter.toJson(writer, customScalarAdapters, value.plaqueCorner)

    }

    private val RESPONSE_NAMES = listOf("__typename")
}
