/*
 * Converts FinishedBooksFragment.TextBookProgress to and from GraphQL response JSON; its only
 * field is an optional finishedAt timestamp, read and written through TimestampAdapter.
 */
package app.books2

import json.JsonWriter2
import timestamps.TimestampAdapter
import lanvivan.reading.ZonedDate
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable
import app.books2.FinishedBooksFragment.TextBookProgress

object FinishedAtValueAdapter : Adapter<TextBookProgress> {
    override fun fromJson(
        reader: JsonReader, customScalarAdapters: CustomScalarAdapters,
    ): TextBookProgress {
        var finishedAt: ZonedDate? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // A JSON null and a missing "finishedAt" both give a null finishedAt, because the
                // local starts as null.
                0 -> finishedAt = TimestampAdapter.nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return TextBookProgress(finishedAt)
    }

    override fun toJson(
        writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: TextBookProgress,
    ) {
        writer.name("finishedAt")
        // toJson keeps "finishedAt" even when it is null, writing an explicit JSON null.
        TimestampAdapter.nullable().toJson(writer, customScalarAdapters, value.finishedAt)
    }

    private val RESPONSE_NAMES = listOf("finishedAt")
}
