/*
 * Converts FinishedBooksFragment.TextSerialProgress to and from a JSON object holding one optional
 * finishedAt field, whose value TimestampAdapter turns into a ZonedDate.
 */
package app.books2

import json.JsonWriter2
import lanvivan.reading.ZonedDate
import timestamps.TimestampAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.json.JsonReader

object FinishedAtAdapter: Adapter<FinishedBooksFragment.TextSerialProgress> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FinishedBooksFragment.TextSerialProgress {
    var finishedAt: ZonedDate? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // nullable() lets a JSON null pass as null before TimestampAdapter sees it; an absent key
        // also leaves finishedAt null.
        0 -> finishedAt = TimestampAdapter.nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return FinishedBooksFragment.TextSerialProgress(
        finishedAt
    )
  }

  override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: FinishedBooksFragment.TextSerialProgress) {
    // The key is always written, with null when there is no timestamp.
    writer.name("finishedAt")
    TimestampAdapter.nullable().toJson(writer, customScalarAdapters, value.finishedAt)
  }

  private val RESPONSE_NAMES: List<String> = listOf(
    "finishedAt"
  )
}
