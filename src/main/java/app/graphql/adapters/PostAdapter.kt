/*
 * Maps one bookshelf post between JSON and its model. The post holds an id, a creation time, a
 * description, three nested count objects and the attached item. fromJson fills a local variable
 * per field as selectName reports its index. It then requires all seven fields and builds the
 * model. toJson writes the same seven fields in list order, each nested object delegated to its
 * own adapter.
 */
package app.graphql.adapters

import app.queries.BookshelfPostsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.obj
import json.JsonWriter2

object PostAdapter : Adapter<BookshelfPostsQuery.Page> {
  /**
   * Positions 0 to 6 line up with the when branches below, so adding or reordering a name means
   * updating the branch numbers too.
   */
  private val RESPONSE_NAMES = listOf("uuid", "comments", "createdAt", "description", "followers",
      "likes", "item")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      BookshelfPostsQuery.Page {
    var uuid: String? = null
    var comments: BookshelfPostsQuery.Comments? = null
    // createdAt is read with IntAdapter, so a value outside the Int range or a non-integer fails
    // in that adapter.
    var createdAt: Int? = null
    var description: String? = null
    var followers: BookshelfPostsQuery.Followers? = null
    var likes: BookshelfPostsQuery.Likes? = null
    var item: BookshelfPostsQuery.Item? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> uuid = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> comments = TotalCountAdapter2.obj().fromJson(reader, customScalarAdapters)
        2 -> createdAt = IntAdapter.fromJson(reader, customScalarAdapters)
        3 -> description = StringAdapter.fromJson(reader, customScalarAdapters)
        4 -> followers = TotalAdapter.obj().fromJson(reader, customScalarAdapters)
        5 -> likes = LikesAdapter.obj().fromJson(reader, customScalarAdapters)
        // The item is buffered, so MediaItemAdapter receives an object it can rewind.
        6 -> item = MediaItemAdapter.obj(true).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Every field is required. A single missing key throws a NullPointerException at its !!, and a
    // key repeated in the JSON keeps its last value.
    return BookshelfPostsQuery.Page(
      uuid = uuid!!,
      comments = comments!!,
      createdAt = createdAt!!,
      description = description!!,
      followers = followers!!,
      likes = likes!!,
      item = item!!
    )
  }

  override fun toJson(
    writer: JsonWriter2,
    customScalarAdapters: CustomScalarAdapters,
    `value`: BookshelfPostsQuery.Page,
  ) {
    writer.name("uuid")
    StringAdapter.toJson(writer, customScalarAdapters, value.uuid)
    writer.name("comments")
    TotalCountAdapter2.obj().toJson(writer, customScalarAdapters, value.comments)
    writer.name("createdAt")
    IntAdapter.toJson(writer, customScalarAdapters, value.createdAt)
    writer.name("description")
    StringAdapter.toJson(writer, customScalarAdapters, value.description)
    writer.name("followers")
    TotalAdapter.obj().toJson(writer, customScalarAdapters, value.followers)
    writer.name("likes")
    LikesAdapter.obj().toJson(writer, customScalarAdapters, value.likes)
    writer.name("item")
    // item is written with the same buffered wrapper used when reading.
    MediaItemAdapter.obj(true).toJson(writer, customScalarAdapters, value.item)
  }
}
