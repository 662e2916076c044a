/*
 * Reads a TranslatorComicbooksEntry by first taking __typename from the object. It then rewinds
 * and lets app.books2's CursorPageAdapter parse the whole object again as comicbookItemsFragment.
 * toJson goes through writeValue, which writes __typename and then has the fragment adapter write
 * its fields inline into the same open object.
 */
package app.graphql.adapters

import app.books2.CursorPageAdapter
import app.queries.PersonV2Query
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

object TypenameNodeAdapter : Adapter<PersonV2Query.TranslatorComicbooksEntry> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PersonV2Query.TranslatorComicbooksEntry {
        var typename: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Rewinding returns the reader to the start of the current object. The fragment parse then
        // sees every field, including those the loop above already passed.
        reader.rewind()

        // The imported app.books2 CursorPageAdapter shadows the same-named object declared in this
        // package, so the fragment type comes from that import.
        val comicbookItems = CursorPageAdapter.fromJson(reader, customScalarAdapters)

        // The typename must have been present. A missing one makes !! throw a NullPointerException
        // here.
        return PersonV2Query.TranslatorComicbooksEntry(__typename = typename!!, comicbookItemsFragment = comicbookItems)
    }

    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: PersonV2Query.TranslatorComicbooksEntry) {
        writeValue(writer, customScalarAdapters, value)
    }

    fun writeValue(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: PersonV2Query.TranslatorComicbooksEntry) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // Nothing opens a nested object here, so the fragment's fields land beside __typename in
        // the current object.
        CursorPageAdapter.toJson(writer, customScalarAdapters, value.comicbookItemsFragment)
    }
}
