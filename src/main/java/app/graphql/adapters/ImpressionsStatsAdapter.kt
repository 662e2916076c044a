/*
 * Handles the ComicBook shape of BookImpressionsQuery in both directions: __typename and
 * impressions as named keys, plus a comic-book availability fragment read from and written into
 * the same object. Reading loops over the two keys, rewinds the reader, and then lets
 * ItemAvailabilityAdapter take its own pass over the object.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.obj
import app.books2.ItemAvailabilityAdapter
import json.JsonWriter2
import app.queries.BookImpressionsQuery.ComicBook
import app.queries.BookImpressionsQuery.Impressions3

object ImpressionsStatsAdapter : Adapter<ComicBook> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) : ComicBook {
        var typename: String? = null
        var impressions: Impressions3? = null

        loop@ while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                // The nested impressions object is read buffered through obj(true) and decoded by
                // ContentRefAdapter into Impressions3.
                1 -> impressions = ContentRefAdapter.obj(true).fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // the fragment is read from the same object
        reader.rewind()
        // Only after the rewind does the fragment adapter see every key, including __typename and
        // impressions, which the loop above already consumed.
        val availabilitySnippetComicBookFragment = ItemAvailabilityAdapter.fromJson(reader, customScalarAdapters)
        return ComicBook(
            __typename = typename!!,
            impressions = impressions!!,
            availabilitySnippetComicBookFragment = availabilitySnippetComicBookFragment
        )
    }

    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: ComicBook) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        writer.name("impressions")
        ContentRefAdapter.obj(true).toJson(writer, customScalarAdapters, value.impressions)
        // No writer.name call comes before this, so the fragment's keys land directly beside
        // __typename and impressions.
        ItemAvailabilityAdapter.toJson(writer, customScalarAdapters, value.availabilitySnippetComicBookFragment)
    }

    private val FIELD_NAMES = listOf("__typename", "impressions")
}
