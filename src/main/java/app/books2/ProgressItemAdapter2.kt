/*
 * Converts a FinishedBooksFragment.OnAudioBook to and from JSON. The reader takes __typename and
 * an optional progress object, then rewinds so that AvailabilitySnippetFragmentAdapter can reread
 * the same object for the availability snippet. Writing emits __typename, then progress, then the
 * snippet's fields into the same object.
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import json.JsonWriter2

object ProgressItemAdapter2: Adapter<FinishedBooksFragment.OnAudioBook> {
    private val fieldNames = listOf("__typename", "progress")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FinishedBooksFragment.OnAudioBook {
        var typename: String? = null
        var progress: FinishedBooksFragment.AudioBookProgress? = null

        while (true) {
            when (reader.selectName(fieldNames)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                // nullable() maps a JSON null to null. If the progress key is absent, the variable
                // also stays null, so both cases give the same result.
                1 -> progress = FinishedAtAdapter2.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        reader.rewind()
        val availabilitySnippet = AvailabilitySnippetFragmentAdapter.fromJson(reader, customScalarAdapters)

        // Only __typename is checked with !!. A missing __typename throws, while a missing
        // progress is allowed.
        return FinishedBooksFragment.OnAudioBook(
            __typename = typename!!,
            progress = progress,
            availabilitySnippet = availabilitySnippet
        )
    }

    override fun toJson(
        writer: JsonWriter2,
        customScalarAdapters: CustomScalarAdapters,
        value: FinishedBooksFragment.OnAudioBook
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        writer.name("progress")
        // The progress name is always written, and a null value becomes a JSON null rather than an
        // omitted key.
        FinishedAtAdapter2.obj().nullable().toJson(writer, customScalarAdapters, value.progress)
        AvailabilitySnippetFragmentAdapter.toJson(writer, customScalarAdapters, value.availabilitySnippet)
    }
}
