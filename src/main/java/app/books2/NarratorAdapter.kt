/*
 * Maps the narrator object of FullPersonFragment to and from JSON; it carries only a nullable
 * totalBook count.
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

object NarratorAdapter : Adapter<FullPersonFragment.Narrator> {
    private val RESPONSE_NAMES = listOf("totalBook")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FullPersonFragment.Narrator {
        var totalBook: Int? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // NullableIntAdapter accepts a JSON null, so a narrator whose totalBook is null is
                // still built, with no assertion.
                0 -> totalBook = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return FullPersonFragment.Narrator(
            totalBook = totalBook
        )
    }

    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: FullPersonFragment.Narrator) {
        writer.name("totalBook")
        // A null count is written as JSON null, so the totalBook key is always present in the
        // output.
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.totalBook)
    }
}
