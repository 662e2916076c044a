/*
 * Maps the posts page of the bookshelf-posts query: a list of posts, any of which may be null, and
 * an optional cursor. Each post goes through PostAdapter; the cursor goes through the nullable
 * string adapter.
 */
package app.graphql.adapters

import app.queries.BookshelfPostsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import json.JsonWriter2

object PageCursorInputAdapter : Adapter<BookshelfPostsQuery.Posts> {
  private val RESPONSE_NAMES = listOf("page", "cursor")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BookshelfPostsQuery.Posts {
    var page: List<BookshelfPostsQuery.Page?>? = null
    var cursor: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // nullable() sits inside list(), so individual JSON null entries become null elements
        // instead of failing. The list itself must still be present.
        0 -> page = PostAdapter.obj().nullable().list().fromJson(reader, customScalarAdapters)
        // A JSON null cursor is accepted and stored as null.
        1 -> cursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Only page is forced with !!. A cursor that is absent or null passes through as null.
    return BookshelfPostsQuery.Posts(
      page = page!!,
      cursor = cursor
    )
  }

  override fun toJson(
    writer: JsonWriter2,
    customScalarAdapters: CustomScalarAdapters,
    `value`: BookshelfPostsQuery.Posts,
  ) {
    writer.name("page")
    // The same wrapper chain is used on write, so null elements are written back as JSON nulls.
    PostAdapter.obj().nullable().list().toJson(writer, customScalarAdapters, value.page)
    writer.name("cursor")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.cursor)
  }
}
