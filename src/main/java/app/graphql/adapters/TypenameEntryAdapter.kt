/*
 * Builds a ComicbooksEntry from one JSON object in two passes. The first pass reads __typename.
 * The reader is then rewound so a fragment adapter can parse the same object's fields into
 * comicbookItemsFragment. Writing mirrors this: it emits __typename and lets the fragment adapter
 * add its own fields into the same object.
 */
package app.graphql.adapters

import app.books2.CursorPageAdapter
import app.queries.PersonV2Query
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

object TypenameEntryAdapter : Adapter<PersonV2Query.ComicbooksEntry> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PersonV2Query.ComicbooksEntry {
        var typename: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Without this rewind, the fragment adapter would start after the fields already consumed
        // by the loop and could miss fields it needs.
        reader.rewind()

        // CursorPageAdapter here resolves to the explicit import from app.books2. In Kotlin, an
        // explicit import takes precedence over the same-named object in this package, so this is
        // not the ChallengeItems adapter.
        val comicbookItems = CursorPageAdapter.fromJson(reader, customScalarAdapters)

        // If __typename was never matched, the !! throws a NullPointerException even though the
        // fragment parsed.
        return PersonV2Query.ComicbooksEntry(__typename = typename!!, comicbookItemsFragment = comicbookItems)
    }

    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: PersonV2Query.ComicbooksEntry) {
        writeValue(writer, customScalarAdapters, value)
    }

    fun writeValue(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: PersonV2Query.ComicbooksEntry) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // The fragment's fields are written straight after __typename, with no name of their own,
        // so the result is one flat object.
        CursorPageAdapter.toJson(writer, customScalarAdapters, value.comicbookItemsFragment)
    }
}
