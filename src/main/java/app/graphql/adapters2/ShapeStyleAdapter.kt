/*
 * Converts DarkConfigurationOverlay to and from JSON, with every field optional. fromJson fills
 * nullable locals as names arrive and builds the overlay from whatever was present, so an empty
 * object yields an overlay whose four fields are all null. The two colour objects are delegated to
 * TextColorAdapter and ColorAdapter2. toJson writes the same four names in a fixed order without
 * opening the surrounding object.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

internal object ShapeStyleAdapter : Adapter<DarkConfigurationOverlay> {

    /**
     * The indices of these names must line up with the when branches 0 to 3 in fromJson.
     */
    private val RESPONSE_NAMES = listOf(
        "shape",
        "textColor",
        "textColors",
        "background"
    )

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): DarkConfigurationOverlay {

        var plank_shape: String? = null
        var plank_textColor: String? = null
        var plank_textColors: OverlayFragment.TextColors? = null
        var plank_background: DarkConfigurationOverlay.Background2? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> plank_shape = NullableStringAdapter.fromJson(reader, customScalarAdapters)

                1 -> plank_textColor = NullableStringAdapter.fromJson(reader, customScalarAdapters)

                // textColors is buffered via obj(true) before TextColorAdapter reads it, whereas
                // background uses plain obj(); toJson mirrors the same choice for each field.
                2 -> plank_textColors =
                    TextColorAdapter.obj(true).nullable()
                        .fromJson(reader, customScalarAdapters)

                3 -> plank_background =
                    ColorAdapter2.obj().nullable()
                        .fromJson(reader, customScalarAdapters)

                else -> break
            }
        }

        // There is no !! here, so absent fields never throw; they just stay null.
        return DarkConfigurationOverlay(
            shape = plank_shape,
            textColor = plank_textColor,
            textColors = plank_textColors,
            background = plank_background
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: DarkConfigurationOverlay
    ) {
        writer.name("shape")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.shape)

        writer.name("textColor")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.textColor)

        writer.name("textColors")
        TextColorAdapter.obj(true).nullable()
            .toJson(writer, customScalarAdapters, value.textColors)

        writer.name("background")
        ColorAdapter2.obj().nullable()
            .toJson(writer, customScalarAdapters, value.background)
    }
}
