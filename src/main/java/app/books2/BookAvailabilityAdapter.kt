/*
 * Converts a ComicBookSnippetFragment to and from Apollo JSON. fromJson reads __typename, book and
 * availability, then rewinds twice so that ProgressAdapter and then ReadersCountAdapter can each
 * read their fragment from the same object. toJson writes the three own keys and then both
 * fragments, in the same order as fromJson reads them.
 */
package app.books2

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.obj

object BookAvailabilityAdapter : com.apollographql.apollo3.api.Adapter<ComicBookSnippetFragment> {
    private val RESPONSE_NAMES = listOf(
        "__typename",
        "book",
        "availability"
    )
    override fun fromJson(reader: JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): ComicBookSnippetFragment {
        var typename: String? = null
        var book: ComicBookSnippetFragment.ComicBookRef? = null
        var availability: ComicBookSnippetFragment.ComicBookAvailability? = null
        while (true) {
            // A key's position in RESPONSE_NAMES is its index, so "availability" selects 2. Any
            // result outside 0..2 stops the loop.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = com.apollographql.apollo3.api.StringAdapter.fromJson(reader, customScalarAdapters)
                // book and availability are nested objects. obj(true) reads each one through its
                // typename adapter in buffered form.
                1 -> book = TypenameNestedAdapter.obj(true).fromJson(reader, customScalarAdapters)
                2 -> availability = TypenameTripleAdapter.obj(true).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Each fragment reads its fields again from the start of the same object
        reader.rewind()
        val progressComicBookFragment = ProgressAdapter.fromJson(reader, customScalarAdapters)
        // Leaving out this rewind would make ReadersCountAdapter start where ProgressAdapter
        // stopped rather than at the object's start.
        reader.rewind()
        val readersCountComicBookFragment = ReadersCountAdapter.fromJson(reader, customScalarAdapters)
        // Each of typename!!, book!! and availability!! throws NullPointerException when its key
        // never appeared.
        return ComicBookSnippetFragment(
            typename = typename!!,
            book = book!!,
            availability = availability!!,
            progressComicBookFragment = progressComicBookFragment,
            readersCountComicBookFragment = readersCountComicBookFragment
        )
    }

    override fun toJson(writer: json.JsonWriter2, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters, value: ComicBookSnippetFragment) {
        writer.name("__typename")
        com.apollographql.apollo3.api.StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        writer.name("book")
        TypenameNestedAdapter.obj(true).toJson(writer, customScalarAdapters, value.book)
        writer.name("availability")
        TypenameTripleAdapter.obj(true).toJson(writer, customScalarAdapters, value.availability)
        // ProgressAdapter is called through write here rather than toJson. It receives the same
        // open writer, after availability has been written.
        ProgressAdapter.write(
                writer, customScalarAdapters,
                value.progressComicBookFragment
        )
        ReadersCountAdapter.toJson(writer, customScalarAdapters, value.readersCountComicBookFragment)
    }
}
