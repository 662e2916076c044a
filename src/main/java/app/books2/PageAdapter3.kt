/*
 * Parses and writes a BookItemFragment as JSON. Parsing first reads __typename, then tests it
 * against four type conditions; for each match the reader is rewound and the whole object is
 * handed to one sub-adapter, whose result fills the matching variant field. Writing emits
 * __typename and then the fields of every non-null variant through the same sub-adapters.
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

object PageAdapter3: Adapter<BookItemFragment> {
    /**
     * With a single name in the list, selectName yields 0 only when the current field is
     * __typename.
     */
    private val typenameList: List<String> = listOf("__typename")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BookItemFragment {
        var typename: String? = null
        // The loop stops at the first other field, so __typename must lead the object; otherwise
        // typename stays null and the next line throws.
        while(reader.selectName(typenameList) == 0) {
            typename = StringAdapter.fromJson(reader, customScalarAdapters)
        }
        if (typename == null) throw IllegalStateException("__typename was not found")

        // every matching type condition rewinds the reader and parses the same object again
        var onTextSerial: BookItemFragment.OnTextSerial? = null
        var onAudioBook: BookItemFragment.OnAudioBook? = null
        var onComicBook: BookItemFragment.OnComicBook? = null
        var onTextBook: BookItemFragment.OnTextBook? = null
        // A typename matching none of the four conditions leaves every variant null, and the
        // fragment keeps only its __typename.
        if (possibleTypes("AudioBook").evaluate(customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext, null)) {
            reader.rewind()
            onAudioBook = ProgressEntryAdapter.fromJson(reader, customScalarAdapters)
        }
        if (possibleTypes("ComicBook").evaluate(customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext, null)) {
            reader.rewind()
            onComicBook = CoverEntryAdapter.fromJson(reader, customScalarAdapters)
        }

        if (possibleTypes("TextBook").evaluate(customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext, null)) {
            reader.rewind()
            onTextBook = ContainerAdapter.fromJson(reader, customScalarAdapters)
        }
        if (possibleTypes("TextSerial").evaluate(customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext, null)) {
            reader.rewind()
            onTextSerial = UserItemAdapter.fromJson(reader, customScalarAdapters)
        }

        // Arguments are passed by position, so they must stay in the order of BookItemFragment's
        // constructor parameters.
        return BookItemFragment(typename, onAudioBook, onComicBook, onTextBook, onTextSerial)
    }

    override fun toJson(writer: JsonWriter,
                        customScalarAdapters: CustomScalarAdapters,
                        value: BookItemFragment,
    ) {
        // No beginObject or endObject is written here, so the caller must open the object before
        // this call and close it after.
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        if (value.onAudioBook != null) {
            ProgressEntryAdapter.toJson(writer, customScalarAdapters, value.onAudioBook)
        }
        if (value.onComicBook != null) {
            CoverEntryAdapter.toJson(writer, customScalarAdapters, value.onComicBook)
        }
        if (value.onTextBook != null) {
            ContainerAdapter.toJson(writer, customScalarAdapters, value.onTextBook)
        }
        if (value.onTextSerial != null) {
            UserItemAdapter.toJson(writer, customScalarAdapters, value.onTextSerial)
        }
    }
}
