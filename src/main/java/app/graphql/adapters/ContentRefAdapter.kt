/*
 * Handles BookImpressionsQuery Impressions3 exactly as ChannelRefAdapter handles Impressions, and
 * uses the same CursorPageAdapter3 for the fragment. A change to the fragment's wire form
 * therefore affects both adapters.
 */
package app.graphql.adapters

import app.queries.BookImpressionsQuery.Impressions3
import app.books2.CursorPageAdapter3
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

/**
 * Reads Impressions3 by capturing "__typename" first and then handing the same object to
 * CursorPageAdapter3.
 */
object ContentRefAdapter : Adapter<Impressions3> {
  /**
   * Only "__typename" is matched by name: index 0 is the sole case the loop keeps, and any other
   * result from selectName ends it.
   */
  private val RESPONSE_NAMES = listOf(
    "__typename"
  )
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Impressions3 {
    var actual: String? = null
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> StringAdapter.fromJson(reader, customScalarAdapters).also { actual = it }
        else -> break
      }
    }
    // rewind so the fragment adapter reads the same object
    reader.rewind()
    val d = CursorPageAdapter3.fromJson(reader, customScalarAdapters)
    // The typename comes from the first pass and the fragment from the second. A missing
    // "__typename" throws at the !! only after the fragment has already been parsed.
    return Impressions3(
      __typename = actual!!,
      impressionsWithoutBookFragment = d
    )
  }

  override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: Impressions3) {
    writeValue(writer, customScalarAdapters, value)
  }


  fun writeValue(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: Impressions3) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    CursorPageAdapter3.toJson(writer, customScalarAdapters, value.impressionsWithoutBookFragment)
  }
}
