/*
 * Converts PublisherQuery Audiobooks by reading "__typename" in a first pass, rewinding, and
 * letting QuotesPageAdapter parse the whole object as the fragment. On write, the fragment's
 * fields follow "__typename" in the same object.
 */
package app.graphql.adapters

import app.queries.PublisherQuery.Audiobooks
import app.books2.QuotesPageAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

object ProfileRefAdapter : Adapter<Audiobooks> {
  private val RESPONSE_NAMES = listOf(
    "__typename"
  )
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Audiobooks {
    var actual: String? = null
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Keeps the last "__typename" seen; any other result from selectName ends the pass.
        0 -> StringAdapter.fromJson(reader, customScalarAdapters).also { actual = it }
        else -> break
      }
    }
    // rewind so the fragment adapter reads the same object
    reader.rewind()
    val d = QuotesPageAdapter.fromJson(reader, customScalarAdapters)
    // If no "__typename" was read, the !! throws here, after QuotesPageAdapter has already
    // consumed the object.
    return Audiobooks(
      __typename = actual!!,
      audiobookItemsFragment = d
    )
  }

  override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: Audiobooks) {
    writeValue(writer, customScalarAdapters, value)
  }


  fun writeValue(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: Audiobooks) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    QuotesPageAdapter.toJson(writer, customScalarAdapters, value.audiobookItemsFragment)
  }
}
