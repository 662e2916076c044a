/*
 * Builds a SeriesPartsQuery Page from __typename and the fields parsed by ItemPositionAdapter, and
 * writes both back into one JSON object. PageInfoAdapter2 reaches this adapter through obj(true),
 * which supplies the buffered reader that the rewind below depends on.
 */
package app.graphql.adapters

import app.books2.ItemPositionAdapter
import app.queries.SeriesPartsQuery.Page
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

internal object TypedItemAdapter : Adapter<Page> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Page {
    var typename: String? = null

    // read only the typename, then rewind so the fragment adapter reads the same object.
    while (true) {
      if (reader.selectName(RESPONSE_NAMES) != 0) break
      // Only __typename is stored here. selectName skips every other key of the entry, and those
      // keys are read again after the rewind.
      typename = StringAdapter.fromJson(reader, customScalarAdapters)
    }
    reader.rewind()
    val seriesItemFragment = ItemPositionAdapter.fromJson(reader, customScalarAdapters)

    // If the entry had no __typename, typename!! throws.
    return Page(
      __typename = typename!!,
      seriesItemFragment = seriesItemFragment
    )
  }

  override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: Page) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    ItemPositionAdapter.toJson(writer, customScalarAdapters, value.seriesItemFragment)
  }
}
