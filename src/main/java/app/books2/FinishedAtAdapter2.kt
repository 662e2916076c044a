/*
 * Reads and writes FinishedBooksFragment.AudioBookProgress, whose only field is an optional
 * finishedAt timestamp that TimestampAdapter converts to a ZonedDate. fromJson scans the names in
 * the current object, and writeValue emits the single field into an object the caller opened.
 */
package app.books2

import adapters.TimestampAdapter
import lanvivan.reading.ZonedDate
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object FinishedAtAdapter2 : Adapter<FinishedBooksFragment.AudioBookProgress> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FinishedBooksFragment.AudioBookProgress {
        var finishedAt: ZonedDate? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // nullable() turns a JSON null into a Kotlin null instead of handing it to
                // TimestampAdapter.
                0 -> finishedAt = TimestampAdapter.nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // There is no !! here, so a missing finishedAt and a null finishedAt both yield an
        // AudioBookProgress whose finishedAt is null.
        return FinishedBooksFragment.AudioBookProgress(
            finishedAt = finishedAt
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FinishedBooksFragment.AudioBookProgress) {
        writeValue(writer, customScalarAdapters, value)
    }

    fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FinishedBooksFragment.AudioBookProgress) {
        writer.name("finishedAt")
        TimestampAdapter.nullable().toJson(writer, customScalarAdapters, value.finishedAt)
    }

    private val RESPONSE_NAMES = listOf(
        "finishedAt"
    )
}
