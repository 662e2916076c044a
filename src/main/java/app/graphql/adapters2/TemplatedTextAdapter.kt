/*
 * Converts PlaqueContentDescription to and from JSON. fromJson records whichever of the four
 * optional fields appear, in any order, and the result carries null for any that were absent.
 * toJson writes all four names in a fixed order, writing null for absent values, and leaves
 * opening and closing the object to its caller.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable

internal object TemplatedTextAdapter : Adapter<PlaqueContentDescription> {

    /**
     * The position of each name is the branch number selectName yields in fromJson, so this list
     * and the when branches must change together.
     */
    private val RESPONSE_NAMES = listOf(
        "text",
        "templates",
        "actionText",
        "accessibilityEnabled"
    )

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): PlaqueContentDescription {
        var plank_text: String? = null
        var plank_templates: List<String>? = null
        var plank_actionText: String? = null
        var plank_accessibilityEnabled: Boolean? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> plank_text = NullableStringAdapter.fromJson(reader, customScalarAdapters)

                // templates may be null as a whole, while its elements are read with the non-null
                // StringAdapter rather than NullableStringAdapter.
                1 -> plank_templates = StringAdapter.list().nullable()
                    .fromJson(reader, customScalarAdapters)

                2 -> plank_actionText = NullableStringAdapter.fromJson(reader, customScalarAdapters)

                // accessibilityEnabled is a nullable Boolean, so an absent field or a JSON null
                // stays null, which is distinct from an explicit false.
                3 -> plank_accessibilityEnabled = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)

                else -> break
            }
        }

        return PlaqueContentDescription(
            text = plank_text,
            templates = plank_templates,
            actionText = plank_actionText,
            accessibilityEnabled = plank_accessibilityEnabled
        )
    }

    /**
     * The adapters here mirror those in fromJson field for field, so what is written reads back
     * through fromJson.
     */
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: PlaqueContentDescription
    ) {
        writer.name("text")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.text)

        writer.name("templates")
        StringAdapter.list().nullable()
            .toJson(writer, customScalarAdapters, value.templates)

        writer.name("actionText")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.actionText)

        writer.name("accessibilityEnabled")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.accessibilityEnabled)
    }
}
