/*
 * Maps the Likes object of BookshelfPostsQuery, which is a count and a flag, between JSON and
 * Likes. fromJson accepts the two keys in any order, while toJson always writes total before
 * liked.
 */
package app.graphql.adapters

import app.queries.BookshelfPostsQuery.Likes
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

internal object LikesAdapter : Adapter<Likes> {
  /**
   * Index 0 selects total and index 1 selects liked in the when of fromJson.
   */
  private val RESPONSE_NAMES = listOf("total", "liked")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Likes {
    var total: Int? = null
    var liked: Boolean? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> total = IntAdapter.fromJson(reader, customScalarAdapters)
        1 -> liked = BooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Both fields must be present. {"total": 3} alone throws NullPointerException at liked!!,
    // while {"liked": true, "total": 3} gives Likes(total = 3, liked = true).
    return Likes(
      total = total!!,
      liked = liked!!
    )
  }

  override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: Likes) {
    writer.name("total")
    IntAdapter.toJson(writer, customScalarAdapters, value.total)
    
    writer.name("liked")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.liked)
  }
}
