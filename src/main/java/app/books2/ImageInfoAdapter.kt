/*
 * Decodes and encodes CoverFragment, an image record with a required url and an optional ratio and
 * backgroundColorHex. fromJson collects whichever of the three fields appear and then builds the
 * value, while toJson writes all three names in a fixed order.
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ImageInfoAdapter: Adapter<CoverFragment> {
    private val FIELD_NAMES = listOf(
        "url",
        "ratio",
        "backgroundColorHex"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CoverFragment {
        var url: String? = null
        var ratio: Double? = null
        var backgroundColorHex: String? = null
        // A field absent from the JSON keeps its initial null, so an object with only url gives
        // ratio = null and backgroundColorHex = null.
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> ratio = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                2 -> backgroundColorHex = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Only url is enforced: its !! throws NullPointerException when the field is missing,
        // while the two optional fields pass through as null.
        return CoverFragment(
            url = url!!,
            ratio = ratio,
            backgroundColorHex = backgroundColorHex
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: CoverFragment,
    ) {
        writer.name("url")
        StringAdapter.toJson(writer, customScalarAdapters, value.url)
        // Null optional values are still written, as an explicit JSON null rather than an omitted
        // field.
        writer.name("ratio")
        NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.ratio)
        writer.name("backgroundColorHex")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.backgroundColorHex)
    }
}
