/*
 * Reads a search result object into SearchSnippetAudioBookFragment by going over the same JSON
 * object in two passes. The first pass picks out __typename and the nested book. The reader is
 * then rewound, and BookItemAdapter reads the whole object again for snippetAudioBookFragment. The
 * private BookAdapter repeats this pattern one level down, pairing the book's __typename with a
 * TagsAdapter pass over the same object. toJson mirrors the passes by writing the listed keys and
 * then letting the nested adapters append theirs.
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

object BookResponseAdapter : Adapter<SearchSnippetAudioBookFragment> {
    /**
     * The first pass matches only these two keys; whatever else the object holds is for
     * BookItemAdapter to read after the rewind.
     */
    private val FIELD_NAMES = listOf("__typename", "book")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchSnippetAudioBookFragment {
        var typename: String? = null
        var book: SearchSnippetAudioBookFragment.Book? = null

        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                // The book object is read with obj(true), the same wrapping toJson uses, so both
                // directions agree.
                1 -> book = BookAdapter.obj(true).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // reader.rewind() runs after the listed keys are consumed and before BookItemAdapter reads the
        // same object.
        reader.rewind()
        val audioBook = BookItemAdapter.fromJson(reader, customScalarAdapters)

        // typename and book are required and throw via !! when absent; snippetAudioBookFragment is
        // passed through exactly as BookItemAdapter returned it.
        return SearchSnippetAudioBookFragment(
                __typename = typename!!,
                book = book!!,
                snippetAudioBookFragment = audioBook
        )
    }

    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: SearchSnippetAudioBookFragment) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        writer.name("book")
        BookAdapter.obj(true).toJson(writer, customScalarAdapters, value.book)

        // BookItemAdapter adds its own keys; this writes no key of its own for it.
        BookItemAdapter.toJson(writer, customScalarAdapters, value.snippetAudioBookFragment)
    }

    /** The book's __typename, then its tags fragment read again from the same object. */
    private object BookAdapter : Adapter<SearchSnippetAudioBookFragment.Book> {
        private val RESPONSE_NAMES = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchSnippetAudioBookFragment.Book {
            var typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Without this rewind, TagsAdapter would start where the __typename loop stopped
            // instead of at the object's first key.
            reader.rewind()
            val bookTagsFragment = TagsAdapter.fromJson(reader, customScalarAdapters)
            return SearchSnippetAudioBookFragment.Book(__typename = typename!!, bookTagsFragment = bookTagsFragment)
        }

        override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: SearchSnippetAudioBookFragment.Book) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // No key is written for the tags fragment; TagsAdapter adds its keys beside __typename
            // inside the book object.
            TagsAdapter.toJson(writer, customScalarAdapters, value.bookTagsFragment)
        }
    }
}
