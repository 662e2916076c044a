/*
 * Converts a BookshelfFragment to and from JSON by walking seven named fields. fromJson fills one
 * local per field in whatever order the keys arrive, then builds the fragment; toJson writes the
 * same seven names in a fixed order, delegating nested objects to other adapters wrapped with
 * obj(). Only user may be null or absent; every other field is required.
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import json.JsonWriter2

object SeriesAdapter2 : Adapter<BookshelfFragment> {
  /**
   * Positions in this list are the indices selectName returns and the when branches below match;
   * reordering one without the other puts values in the wrong fields.
   */
  private val RESPONSE_NAMES = listOf("cover", "name", "uuid", "user", "posts", "followersCount",
      "description")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BookshelfFragment {
    var cover: BookshelfFragment.Cover? = null
    var name: String? = null
    var uuid: String? = null
    var user: BookshelfFragment.User? = null
    var posts: BookshelfFragment.Posts? = null
    var followersCount: Int? = null
    var description: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> cover = ItemRefWrapperAdapter.obj(true).fromJson(reader, customScalarAdapters)
        1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> uuid = StringAdapter.fromJson(reader, customScalarAdapters)
        3 -> user = TypedBookAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        // Unlike the other nested objects, posts uses obj() without the buffered flag.
        4 -> posts = TotalCountAdapter2.obj().fromJson(reader, customScalarAdapters)
        5 -> followersCount = IntAdapter.fromJson(reader, customScalarAdapters)
        6 -> description = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // An absent required key throws from its !!; user is passed through unchecked.
    return BookshelfFragment(
      cover!!,
      name!!,
      uuid!!,
      user,
      posts!!,
      followersCount!!,
      description!!
    )
  }

  override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters,
      value: BookshelfFragment) {
    writer.name("cover")
    ItemRefWrapperAdapter.obj(true).toJson(writer, customScalarAdapters, value.cover)
    writer.name("name")
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name("uuid")
    StringAdapter.toJson(writer, customScalarAdapters, value.uuid)
    writer.name("user")
    // A null user is written as JSON null, keeping the key present.
    TypedBookAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.user)
    writer.name("posts")
    TotalCountAdapter2.obj().toJson(writer, customScalarAdapters, value.posts)
    writer.name("followersCount")
    IntAdapter.toJson(writer, customScalarAdapters, value.followersCount)
    writer.name("description")
    StringAdapter.toJson(writer, customScalarAdapters, value.description)
  }
}
