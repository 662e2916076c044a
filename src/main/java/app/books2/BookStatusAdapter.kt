/*
 * Maps a text book snippet between JSON and SnippetTextBookFragment. fromJson reads the three
 * named keys, then rewinds the same object twice so the progress and readers count adapters can
 * each pick out their own fields. The nested BookAdapter does the same for the snippet book
 * fields. The reader must therefore support rewind, which obj(true) gives by buffering the object.
 * toJson writes the keys and then lets each fragment adapter add its fields to the same object.
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes SnippetTextBookFragment: __typename, book and availability, then the progress
 * and readers count fragments, each read again from the start of the same object.
 */
object BookStatusAdapter : Adapter<SnippetTextBookFragment> {
    /**
     * Indices 0, 1 and 2 are the branch numbers of the when in fromJson, so reordering this list
     * changes which field each key fills.
     */
    private val RESPONSE_NAMES = listOf("__typename", "book", "availability")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SnippetTextBookFragment {
        var typename: String? = null
        var book: SnippetTextBookFragment.Book? = null
        var availability: SnippetTextBookFragment.Availability? = null
        // The loop ends once selectName matches none of the listed names; a repeated key
        // overwrites the earlier value.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> book = BookAdapter.obj(true).fromJson(reader, customScalarAdapters)
                2 -> availability = ContentRefAdapter.obj(true).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The loop above has consumed the object, so each fragment adapter needs a rewind first;
        // without it the fragment adapters would find no fields left.
        reader.rewind()
        val progressTextBookFragment = ProgressAdapter2.fromJson(reader, customScalarAdapters)
        reader.rewind()
        val readersCountTextBookFragment = ReadersCountAdapter2.fromJson(reader, customScalarAdapters)
        // Each !! throws NullPointerException when its key was absent from the JSON.
        return SnippetTextBookFragment(
            __typename = typename!!,
            book = book!!,
            availability = availability!!,
            progressTextBookFragment = progressTextBookFragment,
            readersCountTextBookFragment = readersCountTextBookFragment,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SnippetTextBookFragment) {
        write(writer, customScalarAdapters, value)
    }

    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SnippetTextBookFragment) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        writer.name("book")
        BookAdapter.obj(true).toJson(writer, customScalarAdapters, value.book)
        writer.name("availability")
        ContentRefAdapter.obj(true).toJson(writer, customScalarAdapters, value.availability)
        // Fragment fields are written with no key of their own, so they merge into the object
        // beside __typename, book and availability.
        ProgressAdapter2.toJson(writer, customScalarAdapters, value.progressTextBookFragment)
        ReadersCountAdapter2.toJson(writer, customScalarAdapters, value.readersCountTextBookFragment)
    }

    /** The book: __typename plus the snippet book fragment's fields in the same object. */
    private object BookAdapter : Adapter<SnippetTextBookFragment.Book> {
        private val RESPONSE_NAMES = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SnippetTextBookFragment.Book {
            var typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // This is the same rewind as in the outer adapter, so FeaturedWorkAdapter reads the
            // book fields from the start.
            reader.rewind()
            val snippetBookFragment = FeaturedWorkAdapter.fromJson(reader, customScalarAdapters)
            return SnippetTextBookFragment.Book(typename!!, snippetBookFragment)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SnippetTextBookFragment.Book) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            FeaturedWorkAdapter.toJson(writer, customScalarAdapters, value.snippetBookFragment)
        }
    }
}
