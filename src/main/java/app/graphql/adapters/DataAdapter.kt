/*
 * Converts the data of BookRelationsQuery between JSON and objects. The top-level adapter reads up
 * to four roots, each through a nullable object adapter. textSerial and comicBook go to
 * BookWrapperAdapter3 and BookWrapperAdapter2. The text book and audiobook roots go through the
 * two nested adapters below, which read their book through a buffered object adapter. Writing
 * always emits all four keys, in list order.
 */
package app.graphql.adapters

import app.queries.BookRelationsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the data of BookRelationsQuery: the four roots, each present only when the query
 * asked for it.
 */
object DataAdapter : Adapter<BookRelationsQuery.Data> {
    /**
     * Indexes 0 to 3 here select the matching when branch, so reordering the list without the
     * branches would route each root to the wrong adapter.
     */
    private val RESPONSE_NAMES = listOf("textBook", "textSerial", "audioBook", "comicBook")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BookRelationsQuery.Data {
        var textBook: BookRelationsQuery.TextBook? = null
        var textSerial: BookRelationsQuery.TextSerial? = null
        var audioBook: BookRelationsQuery.AudioBook? = null
        var comicBook: BookRelationsQuery.ComicBook? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Each root is wrapped in nullable(), so a JSON null or a missing key leaves it
                // null without error.
                0 -> textBook = TextBookAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                1 -> textSerial = BookWrapperAdapter3.obj().nullable().fromJson(reader, customScalarAdapters)
                2 -> audioBook = AudioBookAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                3 -> comicBook = BookWrapperAdapter2.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // No !! here: unlike the nested adapters, the data object accepts any combination of null
        // roots.
        return BookRelationsQuery.Data(
            textBook = textBook,
            textSerial = textSerial,
            audioBook = audioBook,
            comicBook = comicBook,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BookRelationsQuery.Data) {
        // All four names are written even for null roots, which nullable() writes as JSON null.
        writer.name("textBook")
        TextBookAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.textBook)
        writer.name("textSerial")
        BookWrapperAdapter3.obj().nullable().toJson(writer, customScalarAdapters, value.textSerial)
        writer.name("audioBook")
        AudioBookAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.audioBook)
        writer.name("comicBook")
        BookWrapperAdapter2.obj().nullable().toJson(writer, customScalarAdapters, value.comicBook)
    }

    /** The text book root: one required "book" object. */
    private object TextBookAdapter : Adapter<BookRelationsQuery.TextBook> {
        private val RESPONSE_NAMES = listOf("book")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BookRelationsQuery.TextBook {
            var book: BookRelationsQuery.Book? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // obj(true) reads the book through a buffered reader, whose contents
                    // BookTypenameAdapter then parses.
                    0 -> book = BookTypenameAdapter.obj(true).fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // book!! throws when the textBook root has no book key.
            return BookRelationsQuery.TextBook(book = book!!)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BookRelationsQuery.TextBook) {
            writer.name("book")
            BookTypenameAdapter.obj(true).toJson(writer, customScalarAdapters, value.book)
        }
    }

    /** The audiobook root: one required "book" object. */
    private object AudioBookAdapter : Adapter<BookRelationsQuery.AudioBook> {
        private val RESPONSE_NAMES = listOf("book")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BookRelationsQuery.AudioBook {
            var book: BookRelationsQuery.Book2? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // The audiobook's book is typed Book2 and read buffered by
                    // TypenamedContentAdapter.
                    0 -> book = TypenamedContentAdapter.obj(true).fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // As with the text root, a missing book throws here.
            return BookRelationsQuery.AudioBook(book = book!!)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BookRelationsQuery.AudioBook) {
            writer.name("book")
            TypenamedContentAdapter.obj(true).toJson(writer, customScalarAdapters, value.book)
        }
    }
}
