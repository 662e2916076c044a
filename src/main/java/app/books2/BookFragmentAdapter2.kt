/*
 * Converts BookSeriesItemsFragment.Page to and from GraphQL response JSON. fromJson takes
 * "__typename" first and then rewinds the reader, so ItemPositionAdapter parses the same object
 * into the series item fragment; toJson writes the type name and then that fragment's fields into
 * one object.
 */
package app.books2

import json.JsonWriter2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader

object BookFragmentAdapter2 : Adapter<BookSeriesItemsFragment.Page> {
    override fun fromJson(
        reader: JsonReader, customScalarAdapters: CustomScalarAdapters,
    ): BookSeriesItemsFragment.Page {
        var typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // the fragment reads the same object again from its start
        reader.rewind()
        // After the rewind, ItemPositionAdapter sees every field, including "__typename", not just
        // the ones left unread.
        val seriesItemFragment = ItemPositionAdapter.fromJson(reader, customScalarAdapters)
        // typename!! throws when "__typename" was missing.
        return BookSeriesItemsFragment.Page(typename!!, seriesItemFragment)
    }

    override fun toJson(
        writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: BookSeriesItemsFragment.Page,
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        ItemPositionAdapter.toJson(writer, customScalarAdapters, value.seriesItemFragment)
    }

    private val RESPONSE_NAMES = listOf("__typename")
}
