/*
 * Converts the polymorphic page object of RatingSectionSnippet between JSON and its Kotlin form.
 * Reading first scans only the typename field. For each of four type conditions that the typename
 * matches, it rewinds the reader and hands the whole object to another adapter, so a page holds
 * only the fragments its type satisfies and the others stay null. Writing emits the typename and
 * then lets each non-null fragment adapter write its own fields into the same object.
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.possibleTypes
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

object BookAdapter2 : Adapter<RatingSectionSnippet.Page> {
    /**
     * Only __typename is read directly; every other field of the object is left to the fragment
     * adapters after a rewind.
     */
    private val RESPONSE_NAMES = listOf("__typename")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RatingSectionSnippet.Page {
        var typename: String? = null
        while (true) {
            // Index 0 stores the typename; any other result ends the scan.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Throws IllegalStateException before any fragment is tried, because the typename alone
        // decides which fragments apply.
        check(typename != null) {
            "__typename was not found"
        }
        // Every fragment whose type condition matches the typename is read from the same object
        val snippetAudioBookFragment: SnippetAudioBookFragment?
        if(possibleTypes("AudioBook").evaluate(customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext, null)) {
            // The typename scan has already moved through the object, so without the rewind the
            // fragment adapter would start past the fields it needs.
            reader.rewind()
            snippetAudioBookFragment = BookItemAdapter.fromJson(reader, customScalarAdapters)
        } else {
            snippetAudioBookFragment = null
        }
        val snippetComicBookFragment: ComicBookSnippetFragment?
        if(possibleTypes("ComicBook").evaluate(customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext, null)) {
            reader.rewind()
            snippetComicBookFragment = BookAvailabilityAdapter.fromJson(reader, customScalarAdapters)
        } else {
            snippetComicBookFragment = null
        }
        val snippetTextBookFragment: SnippetTextBookFragment?
        if(possibleTypes("TextBook").evaluate(customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext, null)) {
            reader.rewind()
            snippetTextBookFragment = BookStatusAdapter.fromJson(reader, customScalarAdapters)
        } else {
            snippetTextBookFragment = null
        }
        val snippetTextSerialFragment: SnippetTextSerialFragment?
        if(possibleTypes("TextSerial").evaluate(customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext, null)) {
            reader.rewind()
            snippetTextSerialFragment = AudiobookAvailabilityAdapter.fromJson(reader, customScalarAdapters)
        } else {
            snippetTextSerialFragment = null
        }
        // For example, typename TextBook satisfies only the TextBook condition, so
        // snippetTextBookFragment is set and the other three fragments are null.
        return RatingSectionSnippet.Page(
            __typename = typename,
            snippetAudioBookFragment = snippetAudioBookFragment,
            snippetComicBookFragment = snippetComicBookFragment,
            snippetTextBookFragment = snippetTextBookFragment,
            snippetTextSerialFragment = snippetTextSerialFragment
        )
    }

    /**
     * Opens no object of its own and writes only the typename by name; the fragment adapters add
     * their fields next to it.
     */
    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: RatingSectionSnippet.Page) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // Null fragments are skipped, so the output carries only the fields of fragments that were
        // read for this typename.
        if(value.snippetAudioBookFragment != null) {
            BookItemAdapter.toJson(writer, customScalarAdapters, value.snippetAudioBookFragment)
        }
        if(value.snippetComicBookFragment != null) {
            BookAvailabilityAdapter.toJson(writer, customScalarAdapters, value.snippetComicBookFragment)
        }
        if(value.snippetTextBookFragment != null) {
            BookStatusAdapter.toJson(writer, customScalarAdapters, value.snippetTextBookFragment)
        }
        if(value.snippetTextSerialFragment != null) {
            AudiobookAvailabilityAdapter.toJson(writer, customScalarAdapters, value.snippetTextSerialFragment)
        }
    }
}
