/*
 * Reads and writes the AudioBook shape of BookImpressionsQuery: a __typename, an impressions
 * object, and an availability fragment whose fields come from the same JSON object. Reading takes
 * two passes. A field loop handles the two named keys, then a rewind lets
 * AvailabilitySnippetFragmentAdapter scan the object again from its start.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.obj
import app.books2.AvailabilitySnippetFragmentAdapter
import json.JsonWriter2
import app.queries.BookImpressionsQuery.AudioBook
import app.queries.BookImpressionsQuery.Impressions2

object ImpressionsAdapter4 : Adapter<AudioBook> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) : AudioBook {
        var typename: String? = null
        var impressions: Impressions2? = null

        loop@ while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                // obj(true) asks for the nested impressions object to be read buffered, which
                // allows rewinding within it, and FragmentTypenameAdapter decodes it into
                // Impressions2.
                1 -> impressions = FragmentTypenameAdapter.obj(true).fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // the fragment is read from the same object
        reader.rewind()
        // Without the rewind, the fragment adapter would start where the field loop stopped
        // instead of at the object's first key.
        val availabilitySnippetAudioBookFragment = AvailabilitySnippetFragmentAdapter.fromJson(reader, customScalarAdapters)
        return AudioBook(
            __typename = typename!!,
            impressions = impressions!!,
            availabilitySnippetAudioBookFragment = availabilitySnippetAudioBookFragment
        )
    }

    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: AudioBook) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        writer.name("impressions")
        FragmentTypenameAdapter.obj(true).toJson(writer, customScalarAdapters, value.impressions)
        // The fragment's fields are written with no name of their own, so they are merged into the
        // same object as __typename and impressions.
        AvailabilitySnippetFragmentAdapter.toJson(writer, customScalarAdapters, value.availabilitySnippetAudioBookFragment)
    }

    private val FIELD_NAMES = listOf("__typename", "impressions")
}
