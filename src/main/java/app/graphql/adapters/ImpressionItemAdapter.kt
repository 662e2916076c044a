/*
 * Converts a user's impressions object between JSON and its model. The object's own __typename is
 * read here, and the rest of the object is handed to ItemsPageAdapter as a fragment. fromJson
 * first scans the object for __typename, then rewinds and lets the fragment adapter read the same
 * fields again. toJson writes __typename and then lets the fragment adapter append its fields to
 * the same open object.
 */
package app.graphql.adapters

import app.books2.ItemsPageAdapter
import app.queries.UserImpressionsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

object ImpressionItemAdapter : Adapter<UserImpressionsQuery.Impressions> {
  /**
   * selectName returns the matching index in this list, so only branch 0 is ever taken; any other
   * result ends the scan.
   */
  private val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserImpressionsQuery.Impressions {
    var typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The fragment reads the object again from the start.
    reader.rewind()
    val impressionsFragment = ItemsPageAdapter.fromJson(reader, customScalarAdapters)
    // If __typename never appeared, the !! throws a NullPointerException rather than building a
    // partial model.
    return UserImpressionsQuery.Impressions(
      __typename = typename!!,
      impressionsFragment = impressionsFragment
    )
  }

  override fun toJson(
    writer: JsonWriter2,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UserImpressionsQuery.Impressions,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // The fragment adapter writes no field name of its own, so its fields land beside __typename
    // in one object.
    ItemsPageAdapter.toJson(writer, customScalarAdapters, value.impressionsFragment)
  }
}
