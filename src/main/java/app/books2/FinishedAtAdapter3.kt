/*
 * Converts FinishedBooksFragment.ComicBookProgress, which holds a single optional finishedAt
 * timestamp, to and from GraphQL response JSON, through TimestampAdapter.
 */
package app.books2

import json.JsonWriter2
import timestamps.TimestampAdapter
import lanvivan.reading.ZonedDate
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable
import app.books2.FinishedBooksFragment.ComicBookProgress

object FinishedAtAdapter3 : Adapter<ComicBookProgress> {
    override fun fromJson(
        reader: JsonReader, customScalarAdapters: CustomScalarAdapters,
    ): ComicBookProgress {
        var finishedAt: ZonedDate? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // nullable() turns a JSON null into null rather than an error; an absent field
                // also leaves finishedAt null, so the two cases read the same.
                0 -> finishedAt = TimestampAdapter.nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return ComicBookProgress(finishedAt)
    }

    override fun toJson(
        writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: ComicBookProgress,
    ) {
        writer.name("finishedAt")
        // The name is always written; a null value is written as JSON null.
        TimestampAdapter.nullable().toJson(writer, customScalarAdapters, value.finishedAt)
    }

    private val RESPONSE_NAMES = listOf("finishedAt")
}
