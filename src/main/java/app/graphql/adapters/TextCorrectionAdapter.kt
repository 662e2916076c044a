/*
 * Maps a misspell object from SearchQuery, which has a nullable correctedText and a required
 * correctionType, between JSON and SearchQuery.Misspell. Reading collects both fields in one loop
 * whatever their order, and writing always emits both keys.
 */
package app.graphql.adapters

import app.graphql.adapter.CorrectionTypeAdapter
import app.queries.SearchQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.lanvivan.graphql.schema.type.CorrectionType
import json.JsonWriter2

object TextCorrectionAdapter : Adapter<SearchQuery.Misspell> {

  /**
   * The positions matter, because selectName returns 0 for correctedText and 1 for correctionType,
   * which matches the branches below.
   */
  private val FIELD_NAMES = listOf<String>("correctedText", "correctionType")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchQuery.Misspell {
    var correctedText: String? = null
    var correctionType: CorrectionType? = null
    while (true) {
      val selectResult = reader.selectName(FIELD_NAMES)
      when (selectResult) {
        // NullableStringAdapter accepts a JSON null, so {"correctedText": null, ...} leaves
        // correctedText null without error.
        0 -> correctedText = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> correctionType = CorrectionTypeAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // correctionType has no such allowance, and if its key never appears, !! throws a
    // NullPointerException.
    return SearchQuery.Misspell(
      correctedText = correctedText,
      correctionType = correctionType!!
    )

  }

  override fun toJson(
    writer: JsonWriter2,
    customScalarAdapters: CustomScalarAdapters,
    value: SearchQuery.Misspell
  ) {
    writer.name("correctedText")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.correctedText)
    writer.name("correctionType")
    CorrectionTypeAdapter.toJson(writer, customScalarAdapters, value.correctionType)
  }
}
