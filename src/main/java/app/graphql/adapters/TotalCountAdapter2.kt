/*
 * Converts the Comments object of BookshelfPostsQuery, which holds one required integer, total,
 * between JSON and its Kotlin value.
 */
package app.graphql.adapters

import app.queries.BookshelfPostsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TotalCountAdapter2 : Adapter<BookshelfPostsQuery.Comments> {
  private val RESPONSE_NAMES = listOf("total")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) : BookshelfPostsQuery.Comments {
    var total: Int? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // IntAdapter reads the JSON number as an Int.
        0 -> total = IntAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // If total never appeared, !! throws a NullPointerException rather than defaulting to 0.
    return BookshelfPostsQuery.Comments(
        total = total!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BookshelfPostsQuery.Comments) {
    writer.name("total")
    IntAdapter.toJson(writer, customScalarAdapters, value.total)

  }
}
