/*
 * Maps the followers object of BookshelfPostsQuery, which carries only a required total count.
 */
package app.graphql.adapters

import app.queries.BookshelfPostsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object TotalAdapter : Adapter<BookshelfPostsQuery.Followers> {
  private val RESPONSE_NAMES: List<String> = listOf("total")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BookshelfPostsQuery.Followers {
    var total: Int? = null
    // The loop keeps reading until selectName returns an index other than 0, and the last total
    // seen is the one kept.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> total = IntAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // A followers object without total, such as {}, makes !! throw a NullPointerException.
    return BookshelfPostsQuery.Followers(
      total = total!!,
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BookshelfPostsQuery.Followers) {
    writer.name("total")
    IntAdapter.toJson(writer, customScalarAdapters, value.total)
  }
}
