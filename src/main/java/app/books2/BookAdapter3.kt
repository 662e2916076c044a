/*
 * Converts a book object in a JSON response to FullTextBookFragment.Book and back. fromJson
 * collects the four listed fields in one pass, then rewinds the reader so TagsAdapter can read the
 * same object again for the tags fragment, which means the reader must support rewind. write emits
 * the same fields in the same order and then lets TagsAdapter add its own fields to the object
 * already open.
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object BookAdapter3 : Adapter<FullTextBookFragment.Book> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FullTextBookFragment.Book {

    var typename: String? = null
    var uuid: String? = null
    var initUuid: String? = null
    var cover: Cover2? = null
    var bookTagsFragment: BookTagsFragment? = null

    while (true) {
      // selectName gives the position of the next name in RESPONSE_NAMES, so the case numbers must
      // follow that list's order; any other result ends the loop.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> uuid = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> initUuid = StringAdapter.fromJson(reader, customScalarAdapters)
        3 -> cover = FromShedevrumAdapter.obj().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The fragment reads the same object again from its start
    reader.rewind()
    bookTagsFragment = TagsAdapter.fromJson(reader, customScalarAdapters)

    // Each !! throws if that field never appeared in the object, while the tags fragment is passed
    // on as TagsAdapter returned it.
    return FullTextBookFragment.Book(
      __typename = typename!!,
      uuid = uuid!!,
      initUuid = initUuid!!,
      cover = cover!!,
      bookTagsFragment = bookTagsFragment
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FullTextBookFragment.Book) {
    write(writer, customScalarAdapters, value)
  }

  fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FullTextBookFragment.Book) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    writer.name("uuid")
    StringAdapter.toJson(writer, customScalarAdapters, value.uuid)
    writer.name("initUuid")
    StringAdapter.toJson(writer, customScalarAdapters, value.initUuid)
    writer.name("cover")
    FromShedevrumAdapter.obj().toJson(writer, customScalarAdapters, value.cover)
    TagsAdapter.toJson(writer, customScalarAdapters, value.bookTagsFragment)
  }

  private val RESPONSE_NAMES: List<String> = listOf(
    "__typename",
    "uuid",
    "initUuid",
    "cover"
  )
}
