/*
 * Decodes a FeaturedWork whose shape depends on __typename. fromJson first scans for __typename.
 * Then, for each of the AudioBook, TextBook and ComicBook type conditions that matches, it rewinds
 * the reader and lets that fragment's adapter read the whole object; fragments whose condition
 * fails stay null. toJson writes __typename and then each non-null fragment into the same JSON
 * object.
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

object BookUnionAdapter : Adapter<FullPersonFragment.FeaturedWork> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FullPersonFragment.FeaturedWork {
        var typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A missing __typename fails here with an IllegalStateException that carries a message,
        // because none of the type checks below can run without it.
        val typenameX: String = typename ?: throw IllegalStateException("__typename was not found")
        var audiobookFragment: AudioBookSnippetFragment? = null
        // evaluate matches typenameX against the possible types, with the query variables from the
        // adapter context; for example a __typename of "TextBook" sets only book and leaves the
        // other two fragments null.
        if (possibleTypes("AudioBook").evaluate(customScalarAdapters.adapterContext.variables(), typenameX, customScalarAdapters.adapterContext, null)) {
            // Each matching branch rewinds, because the scan above and any earlier fragment have
            // already consumed fields.
            reader.rewind()
            audiobookFragment = AvailabilitySnippetFragmentAdapter.fromJson(reader, customScalarAdapters)
        }
        var book: AvailabilitySnippetTextBook? = null
        if (possibleTypes("TextBook").evaluate(customScalarAdapters.adapterContext.variables(), typenameX, customScalarAdapters.adapterContext, null)) {
            reader.rewind()
            book = AvailabilitySectionAdapter.fromJson(reader, customScalarAdapters)
        }
        var comicBookFragment: AvailabilitySnippetComicBookFragment? = null
        if (possibleTypes("ComicBook").evaluate(customScalarAdapters.adapterContext.variables(), typenameX, customScalarAdapters.adapterContext, null)) {
            reader.rewind()
            comicBookFragment = ItemAvailabilityAdapter.fromJson(reader, customScalarAdapters)
        }
        return FullPersonFragment.FeaturedWork(
            __typename = typenameX,
            availabilitySnippetAudioBookFragment = audiobookFragment,
            availabilitySnippetTextBookFragment = book,
            availabilitySnippetComicBookFragment = comicBookFragment
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FullPersonFragment.FeaturedWork) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        // No name() call comes before the fragments, since each fragment adapter writes its fields
        // directly into the current object.
        value.availabilitySnippetAudioBookFragment?.let { AvailabilitySnippetFragmentAdapter.toJson(writer, customScalarAdapters, it)}
        value.availabilitySnippetTextBookFragment?.let { AvailabilitySectionAdapter.toJson(writer, customScalarAdapters, it)}
        value.availabilitySnippetComicBookFragment?.let { ItemAvailabilityAdapter.toJson(writer, customScalarAdapters, it)}
    }

    private val RESPONSE_NAMES = listOf<String>("__typename")
}
