/*
 * Maps a JSON object to a FullPublisherFragment and back, with five required fields and the nested
 * avatar handled by ImageHolderItemAdapter. fromJson fills local variables as keys arrive, in any
 * order, then builds the result; toJson writes the same keys in a fixed order.
 */
package app.books2

import app.json.JsonWriter2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.obj

object AuthorAdapter2 : Adapter<FullPublisherFragment> {
  /**
   * Each name's position in this list is the index selectName returns, so it must line up with the
   * when branches in fromJson.
   */
  private val RESPONSE_NAMES: List<String> = listOf("about", "avatar", "name", "uuid", "worksCount")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FullPublisherFragment {
    var about: String? = null
    var avatar: FullPublisherFragment.Avatar2? = null
    var name: String? = null
    var uuid: String? = null
    var worksCount: Int? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> about = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> avatar = ImageHolderItemAdapter.obj(true).fromJson(reader, customScalarAdapters)
        2 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
        3 -> uuid = StringAdapter.fromJson(reader, customScalarAdapters)
        4 -> worksCount = IntAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Each !! throws NullPointerException when its key never appeared, so an object missing, say,
    // "worksCount" fails here.
    return FullPublisherFragment(
      about = about!!,
      avatar = avatar!!,
      name = name!!,
      uuid = uuid!!,
      worksCount = worksCount!!,
    )
  }

  override fun toJson(
    writer: JsonWriter2,
    customScalarAdapters: CustomScalarAdapters,
    `value`: FullPublisherFragment,
  ) {
    // Only name/value pairs are written; the enclosing braces are left to the caller.
    writer.name("about")
    StringAdapter.toJson(writer, customScalarAdapters, value.about)
    writer.name("avatar")
    ImageHolderItemAdapter.obj(true).toJson(writer, customScalarAdapters, value.avatar)
    writer.name("name")
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name("uuid")
    StringAdapter.toJson(writer, customScalarAdapters, value.uuid)
    writer.name("worksCount")
    IntAdapter.toJson(writer, customScalarAdapters, value.worksCount)
  }
}
