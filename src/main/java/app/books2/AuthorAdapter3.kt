/*
 * Converts a PublisherFragment to and from JSON, reading avatar, name, uuid and worksCount in
 * whatever order they arrive and writing them back in a fixed order. AuthorItemAdapter handles the
 * avatar as a buffered object, and Apollo's scalar adapters handle the other fields.
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object AuthorAdapter3 : Adapter<PublisherFragment> {
  /**
   * The index of each name here is the branch number in the when inside fromJson, so reordering
   * this list means renumbering those branches.
   */
  private val RESPONSE_NAMES = listOf("avatar", "name", "uuid", "worksCount")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      PublisherFragment {
    var avatar: PublisherFragment.Avatar? = null
    var name: kotlin.String? = null
    var uuid: kotlin.String? = null
    var worksCount: Int? = null

    // Any result other than 0 to 3 ends the loop, and a field that appears twice keeps its last
    // value.
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> avatar =
            AuthorItemAdapter.obj(true).fromJson(reader, customScalarAdapters)
        1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> uuid = StringAdapter.fromJson(reader, customScalarAdapters)
        3 -> worksCount = IntAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    // Each !! throws if that field never arrived, so all four fields are required.
    return PublisherFragment(
      avatar = avatar!!,
      name = name!!,
      uuid = uuid!!,
      worksCount = worksCount!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: PublisherFragment
  ) {
    writer.name("avatar")
    AuthorItemAdapter.obj(true).toJson(writer, customScalarAdapters, value.avatar)

    writer.name("name")
    StringAdapter.toJson(writer, customScalarAdapters, value.name)

    writer.name("uuid")
    StringAdapter.toJson(writer, customScalarAdapters, value.uuid)

    writer.name("worksCount")
    IntAdapter.toJson(writer, customScalarAdapters, value.worksCount)
  }
}
