/*
 * Decodes a SnippetSimpleSection.SnippetSimplePage, an object whose contents depend on its GraphQL
 * __typename. fromJson first scans for __typename and then tests it against five type conditions.
 * For each condition that matches, it rewinds the reader and lets the matching fragment adapter
 * read the whole object again. Fragments whose condition fails stay null, and toJson mirrors this
 * by writing __typename followed by the fields of each non-null fragment into the same object. The
 * reader must support rewind, because the object may be read more than once.
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.possibleTypes

object MediaItemAdapter: Adapter<SnippetSimpleSection.SnippetSimplePage> {
    private val RESPONSE_NAMES = listOf(
        "__typename"
    )

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): SnippetSimpleSection.SnippetSimplePage {
        var __typename: String? = null
        // Only __typename is wanted at this stage; the loop ends as soon as selectName returns
        // anything other than 0.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Fails fast with an IllegalStateException and a message when the object has no
        // __typename, because no type condition can be tested without it.
        check(__typename != null) { "__typename was not found" }
        var snippetAudioBookFragment: SnippetAudioBookFragment? = null
        // evaluate is true when __typename is among the listed possible types. Each check names
        // one type, so __typename "ComicBook" fills only snippetComicBookFragment, and a name
        // outside the five leaves all five null.
        if (possibleTypes("AudioBook").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
            // Each matching fragment adapter starts from the beginning of the object, because the
            // earlier scan or an earlier fragment has already advanced the reader.
            reader.rewind()
            snippetAudioBookFragment = BookItemAdapter.fromJson(reader, customScalarAdapters
              )
        }
        var snippetComicBookFragment: ComicBookSnippetFragment? = null
        if (possibleTypes("ComicBook").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
            reader.rewind()
            snippetComicBookFragment = BookAvailabilityAdapter.fromJson(reader, customScalarAdapters
              )
        }
        var snippetTextBookFragment: SnippetTextBookFragment? = null
        if (possibleTypes("TextBook").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
            reader.rewind()
            snippetTextBookFragment = BookStatusAdapter.fromJson(reader, customScalarAdapters
              )
        }
        var snippetTextSerialFragment: SnippetTextSerialFragment? = null
        if (possibleTypes("TextSerial").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
            reader.rewind()
            snippetTextSerialFragment = AudiobookAvailabilityAdapter.fromJson(reader, customScalarAdapters
              )
        }
        var SeriesFragment: SeriesFragment? = null
        if (possibleTypes("Series").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
            reader.rewind()
            SeriesFragment = BookDetailsAdapter4.fromJson(reader, customScalarAdapters
            )
        }
        // check has already ruled out null, so this !! cannot throw here.
        return SnippetSimpleSection.SnippetSimplePage(
            __typename = __typename!!,
            snippetAudioBookFragment = snippetAudioBookFragment,
            snippetComicBookFragment = snippetComicBookFragment,
            snippetTextBookFragment = snippetTextBookFragment,
            snippetTextSerialFragment = snippetTextSerialFragment,
            seriesFragment = SeriesFragment
        )
    }

    /**
     * Writes into an object the caller has already opened. Fragment fields follow __typename in
     * this order: audio book, comic book, text book, text serial, series.
     */
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: SnippetSimpleSection.SnippetSimplePage,
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        if (value.snippetAudioBookFragment != null) {
            BookItemAdapter.toJson(writer, customScalarAdapters, value.snippetAudioBookFragment)
        }
        if (value.snippetComicBookFragment != null) {
            BookAvailabilityAdapter.toJson(writer, customScalarAdapters, value.snippetComicBookFragment)
        }
        if (value.snippetTextBookFragment != null) {
            BookStatusAdapter.toJson(writer, customScalarAdapters, value.snippetTextBookFragment)
        }
        if (value.snippetTextSerialFragment != null) {
            AudiobookAvailabilityAdapter.toJson(writer, customScalarAdapters, value.snippetTextSerialFragment)
        }
        if (value.seriesFragment != null) {
            BookDetailsAdapter4.toJson(writer, customScalarAdapters, value.seriesFragment)
        }
    }
}
