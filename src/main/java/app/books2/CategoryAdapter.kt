/*
 * Converts a topic's parent object to TopicFragment.Parent and back, with four required fields and
 * no fragments, so no rewind is needed. write emits the fields in RESPONSE_NAMES order, so its
 * output reads back through fromJson.
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object CategoryAdapter : Adapter<TopicFragment.Parent> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TopicFragment.Parent {

    var name: String? = null
    var slug: String? = null
    var totalBook: Int? = null
    var uuid: String? = null

    while (true) {
      // Each case number is the field's position in RESPONSE_NAMES; reordering the list without
      // the cases would put values into the wrong fields.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> slug = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> totalBook = IntAdapter.fromJson(reader, customScalarAdapters)
        3 -> uuid = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // All four fields are required: for {"name":"N","slug":"s","uuid":"u"} with no totalBook,
    // totalBook stays null and its !! throws.
    return TopicFragment.Parent(
      name = name!!,
      slug = slug!!,
      totalBook = totalBook!!,
      uuid = uuid!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TopicFragment.Parent) {
    write(writer, customScalarAdapters, value)
  }

  fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TopicFragment.Parent) {
    writer.name("name")
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name("slug")
    StringAdapter.toJson(writer, customScalarAdapters, value.slug)
    writer.name("totalBook")
    IntAdapter.toJson(writer, customScalarAdapters, value.totalBook)
    writer.name("uuid")
    StringAdapter.toJson(writer, customScalarAdapters, value.uuid)
  }

  private val RESPONSE_NAMES: List<String> = listOf(
    "name",
    "slug",
    "totalBook",
    "uuid"
  )
}
