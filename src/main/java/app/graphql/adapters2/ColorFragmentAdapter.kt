/*
 * Converts the JSON object for DarkPopupConfigurationFragment.Background2 to and from its Kotlin
 * form, reading and writing a single optional "color" string. fromJson gathers known keys in a
 * loop and then builds the value, while toJson writes the same key back.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

object ColorFragmentAdapter: Adapter<DarkPopupConfigurationFragment.Background2> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DarkPopupConfigurationFragment.Background2 {
        var color: String? = null

        while (true) {
            // selectName returns a position in RESPONSE_NAMES, so branch 0 means "color". A
            // missing or null color leaves the field null instead of failing.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> color = NullableStringAdapter.fromJson(reader, customScalarAdapters) as String?
                else -> break
            }
        }

        return DarkPopupConfigurationFragment.Background2(
            color = color
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DarkPopupConfigurationFragment.Background2) {
        writer.name("color")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.color)

    }

    private val RESPONSE_NAMES = listOf("color")
}
