/*
 * Maps the BookImpressionsQuery Impressions object, keeping its "__typename" and the
 * CursorPageAdapter3 fragment side by side. ImpressionsAdapter reaches this adapter through
 * obj(true) for both reading and writing.
 */
package app.graphql.adapters

import app.queries.BookImpressionsQuery.Impressions
import app.books2.CursorPageAdapter3
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

/**
 * Reads Impressions; it has the same layout as ContentRefAdapter but its own target type.
 */
object ChannelRefAdapter : Adapter<Impressions> {
  private val RESPONSE_NAMES = listOf(
    "__typename"
  )
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Impressions {
    // Stays null unless the first pass meets "__typename". A repeated key keeps the last value,
    // and if the key is absent the !! below throws.
    var actual: String? = null
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> StringAdapter.fromJson(reader, customScalarAdapters).also { actual = it }
        else -> break
      }
    }
    // rewind so the fragment adapter reads the same object
    reader.rewind()
    // Depends on the rewind above so that it starts from the object's first field, not from where
    // the loop stopped.
    val d = CursorPageAdapter3.fromJson(reader, customScalarAdapters)
    return Impressions(
      __typename = actual!!,
      impressionsWithoutBookFragment = d
    )
  }

  override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: Impressions) {
    writeValue(writer, customScalarAdapters, value)
  }


  fun writeValue(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: Impressions) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // Written with no name of its own, so the fragment's fields share the object with
    // "__typename".
    CursorPageAdapter3.toJson(writer, customScalarAdapters, value.impressionsWithoutBookFragment)
  }
}
