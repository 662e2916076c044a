/*
 * Converts ImpressionQuery.Impression as a __typename string together with fragment fields that
 * BookResultAdapter handles in the same JSON object. On read, a first pass collects __typename.
 * The reader then rewinds so BookResultAdapter can parse the object from its start.
 */
package app.graphql.adapters

import app.books2.BookResultAdapter
import app.queries.ImpressionQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

object ImpressionTypenameAdapter : Adapter<ImpressionQuery.Impression> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun toJson(
    writer: JsonWriter2,
    customScalarAdapters: CustomScalarAdapters,
    value: ImpressionQuery.Impression
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // The fragment's fields are written straight after __typename with no key of their own, which
    // flattens them into this object.
    BookResultAdapter.toJson(writer, customScalarAdapters, value.impressionFragment)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ImpressionQuery.Impression {
    var __typename: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Let the fragment adapter read the same object
    reader.rewind()
    // The rewind above depends on a buffered reader, which ImpressionAdapter supplies through
    // obj(true).
    val impressionFragment = BookResultAdapter.fromJson(reader, customScalarAdapters)

    // __typename!! throws if the first pass found no __typename key.
    return ImpressionQuery.Impression(
      __typename = __typename!!,
      impressionFragment = impressionFragment
    )
  }
}
