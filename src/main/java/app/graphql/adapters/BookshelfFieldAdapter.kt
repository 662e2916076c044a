/*
 * Converts the top-level data of BookshelfPostsQuery between JSON and objects: fromJson takes the
 * single "bookshelf" field and hands its object to PostsFieldAdapter, and toJson writes it back
 * through the same adapter.
 */
package app.graphql.adapters

import app.queries.BookshelfPostsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object BookshelfFieldAdapter : Adapter<BookshelfPostsQuery.Data> {
  private val RESPONSE_NAMES = listOf("bookshelf")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) : BookshelfPostsQuery.Data {
    var bookshelf: BookshelfPostsQuery.Bookshelf? = null

    while (true) {
      // selectName skips fields that are not in RESPONSE_NAMES and returns -1 once the object
      // ends, which reaches the else branch and breaks the loop.
      when (reader.selectName(RESPONSE_NAMES)) {
        // nullable() turns a JSON null into a null bookshelf; a missing field also leaves it null
        // instead of failing.
        0 -> bookshelf = PostsFieldAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return BookshelfPostsQuery.Data(
        bookshelf = bookshelf
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BookshelfPostsQuery.Data) {
    writer.name("bookshelf")
    // A null bookshelf is written as a JSON null.
    PostsFieldAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.bookshelf)

  }
}
