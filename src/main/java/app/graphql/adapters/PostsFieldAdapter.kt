/*
 * Reads and writes the Bookshelf object of BookshelfPostsQuery. Its one required field, posts,
 * goes to PageCursorInputAdapter, and obj() handles the surrounding braces. BookshelfFieldAdapter
 * calls this adapter for the bookshelf field.
 */
package app.graphql.adapters

import app.queries.BookshelfPostsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object PostsFieldAdapter : Adapter<BookshelfPostsQuery.Bookshelf> {
  private val RESPONSE_NAMES = listOf("posts")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) : BookshelfPostsQuery.Bookshelf {
    var posts: BookshelfPostsQuery.Posts? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // There is no nullable() here, so the posts value must be a JSON object.
        0 -> posts = PageCursorInputAdapter.obj().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // If posts never appeared, !! throws a NullPointerException.
    return BookshelfPostsQuery.Bookshelf(
        posts = posts!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BookshelfPostsQuery.Bookshelf) {
    writer.name("posts")
    PageCursorInputAdapter.obj().toJson(writer, customScalarAdapters, value.posts)

  }
}
