/*
 * Converts a book object between JSON and FullComicBookFragment.Book. fromJson pulls out four
 * named fields, then rewinds and lets TagsAdapter read the same object again for the tags
 * fragment. toJson writes the four fields, then the fragment's own fields into the same object.
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object BookAdapter8 : Adapter<FullComicBookFragment.Book> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename", "uuid", "initUuid", "cover")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      FullComicBookFragment.Book {
    var typename: String? = null
    var uuid: String? = null
    var initUuid: String? = null
    var cover: FullComicBookFragment.Cover? = null

    // Fields are matched by their position in RESPONSE_NAMES, and the loop ends at the first index
    // outside 0–3.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> uuid = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> initUuid = StringAdapter.fromJson(reader, customScalarAdapters)
        3 -> cover = ShedevrumFlagAdapter3.obj().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // The rewind must come before TagsAdapter runs, because the loop above has already consumed
    // the object's fields.
    reader.rewind()
    val bookTagsFragment = TagsAdapter.fromJson(reader, customScalarAdapters)
    // All four fields are required: a missing one leaves its variable null, and !! throws here.
    val typename_ = typename!!
    val uuid_ = uuid!!
    val initUuid_ = initUuid!!
    val cover_ = cover!!
    return FullComicBookFragment.Book(typename_, uuid_, initUuid_, cover_, bookTagsFragment)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: FullComicBookFragment.Book) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    writer.name("uuid")
    StringAdapter.toJson(writer, customScalarAdapters, value.uuid)
    writer.name("initUuid")
    StringAdapter.toJson(writer, customScalarAdapters, value.initUuid)
    writer.name("cover")
    ShedevrumFlagAdapter3.obj()
            .toJson(writer, customScalarAdapters, value.cover)
    TagsAdapter.toJson(writer, customScalarAdapters, value.bookTagsFragment)
  }
}
