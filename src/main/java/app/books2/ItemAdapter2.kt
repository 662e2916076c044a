/*
 * Decodes a polymorphic SeriesItemFragment.Item. The loop reads __typename, then four independent
 * type checks decide which fragment adapters run, and each runs after rewinding the reader to the
 * object's start. A fragment whose check fails stays null, so which slot is filled shows the
 * matched type. toJson reverses this: it writes __typename, then the fields of every non-null
 * fragment into the same object the caller opened.
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

object ItemAdapter2: Adapter<SeriesItemFragment.Item> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SeriesItemFragment.Item {
        var typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Unlike a plain !!, a missing __typename fails with an IllegalStateException naming the
        // field, before any fragment is read.
        val __typename = typename ?: throw IllegalStateException("__typename was not found")

        // Each fragment is read only when the object's type matches it
        var textBookFragment: AvailabilitySnippetTextBook? = null
        // possibleTypes with a single name evaluates true only when __typename equals it. For
        // example, "TextBook" sets textBookFragment and leaves the other three checks false.
        if (possibleTypes("TextBook").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
            // The earlier loop has already advanced the reader, so each fragment read needs its
            // own rewind back to the object's start.
            reader.rewind()
            textBookFragment = AvailabilitySectionAdapter.fromJson(reader, customScalarAdapters)
        }

        var textSerialFragment: AvailabilitySnippetTextSerialFragment? = null
        // Each check is independent of the ones before it. A type name outside these four leaves
        // all fragments null, and only __typename is kept.
        if (possibleTypes("TextSerial").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
            reader.rewind()
            textSerialFragment = AvailabilityResultAdapter.fromJson(reader, customScalarAdapters)
        }

        var audioBookFragment: AudioBookSnippetFragment? = null
        if (possibleTypes("AudioBook").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
            reader.rewind()
            audioBookFragment = AvailabilitySnippetFragmentAdapter.fromJson(reader, customScalarAdapters)
        }

        var comicBookFragment: AvailabilitySnippetComicBookFragment? = null
        if (possibleTypes("ComicBook").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
            reader.rewind()
            comicBookFragment = ItemAvailabilityAdapter.fromJson(reader, customScalarAdapters)
        }
        return SeriesItemFragment.Item(
            __typename = __typename,
            availabilitySnippetTextBookFragment = textBookFragment,
            availabilitySnippetTextSerialFragment = textSerialFragment,
            availabilitySnippetAudioBookFragment = audioBookFragment,
            availabilitySnippetComicBookFragment = comicBookFragment
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SeriesItemFragment.Item) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // Null fragments are skipped, so an Item with no matched fragment serialises as just its
        // __typename.
        if (value.availabilitySnippetTextBookFragment != null) {
            AvailabilitySectionAdapter.toJson(writer, customScalarAdapters, value.availabilitySnippetTextBookFragment)
        }
        if (value.availabilitySnippetTextSerialFragment != null) {
            AvailabilityResultAdapter.toJson(writer, customScalarAdapters, value.availabilitySnippetTextSerialFragment)
        }
        if (value.availabilitySnippetAudioBookFragment != null) {
            AvailabilitySnippetFragmentAdapter.toJson(writer, customScalarAdapters, value.availabilitySnippetAudioBookFragment)
        }
        if (value.availabilitySnippetComicBookFragment != null) {
            ItemAvailabilityAdapter.toJson(writer, customScalarAdapters, value.availabilitySnippetComicBookFragment)
        }
    }

    /**
     * Only __typename is selected by name here, and the fragment fields are left to the fragment
     * adapters.
     */
    private val RESPONSE_NAMES = listOf("__typename")
}
