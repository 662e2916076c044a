/*
 * Top-level data adapter for GetBookshelfQuery that reads and writes the optional bookshelf field,
 * passing the nested object to AvailabilityAdapter through obj() and nullable().
 */
package app.graphql.adapters

import app.queries.GetBookshelfQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import json.JsonWriter2

object BookshelfAdapter : Adapter<GetBookshelfQuery.Data> {
    private val RESPONSE_NAMES = listOf(
        "bookshelf",
    )
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): GetBookshelfQuery.Data {
        var bookshelf: GetBookshelfQuery.Bookshelf? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // nullable() lets a JSON null here become a null bookshelf instead of reaching
                // AvailabilityAdapter.
                0 -> bookshelf = AvailabilityAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // There is no !! here, so both an explicit null and an absent bookshelf key yield Data
        // with bookshelf = null, and toJson then writes null under the name.
        return GetBookshelfQuery.Data(
            bookshelf = bookshelf
        )
    }

    override fun toJson(
        writer: JsonWriter2,
        customScalarAdapters: CustomScalarAdapters,
        value: GetBookshelfQuery.Data,
    ) {
        writer.name("bookshelf")
        AvailabilityAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.bookshelf)
    }
}
