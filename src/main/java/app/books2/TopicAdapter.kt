/*
 * Reads and writes a topic fragment's five fields as JSON through Apollo's built-in adapters.
 * fromJson takes the fields in whatever order they arrive, holds them in nullable locals, then
 * builds the fragment; toJson writes them in a fixed order. Neither method opens or closes the
 * JSON object, so the caller must already be inside it.
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * topicFragment: name, slug, totalBook and uuid are required; parent may be null.
 */
object TopicAdapter : Adapter<TopicFragment> {
  /**
   * Each name's index here is the number selectName returns, so the order of this list must match
   * the branches of the when in fromJson.
   */
  private val RESPONSE_NAMES = listOf("name", "slug", "totalBook", "uuid", "parent")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TopicFragment {
    var name: String? = null
    var slug: String? = null
    var totalBook: Int? = null
    var uuid: String? = null
    var parent: TopicFragment.Parent? = null
    // The loop ends on any index outside 0 to 4.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> slug = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> totalBook = IntAdapter.fromJson(reader, customScalarAdapters)
        3 -> uuid = StringAdapter.fromJson(reader, customScalarAdapters)
        // CategoryAdapter is wrapped as an object and made nullable, so a JSON null parent stays
        // null.
        4 -> parent = CategoryAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing name, slug, totalBook or uuid throws here through !!; a missing parent is allowed.
    return TopicFragment(name = name!!, slug = slug!!, totalBook = totalBook!!, uuid = uuid!!, parent = parent)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TopicFragment) {
    writer.name("name")
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name("slug")
    StringAdapter.toJson(writer, customScalarAdapters, value.slug)
    writer.name("totalBook")
    IntAdapter.toJson(writer, customScalarAdapters, value.totalBook)
    writer.name("uuid")
    StringAdapter.toJson(writer, customScalarAdapters, value.uuid)
    writer.name("parent")
    // parent is always written, as null when absent.
    CategoryAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.parent)
  }
}
