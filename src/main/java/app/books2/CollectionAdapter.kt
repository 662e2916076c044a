/*
 * Converts a named collection object into a RatingSectionSnippet and back. fromJson fills items,
 * name and uuid from whichever of them appear. It throws if any of the three is absent. toJson
 * emits them in the order items, name, uuid without opening or closing an object of its own, so
 * the caller has to provide the braces.
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object CollectionAdapter : Adapter<RatingSectionSnippet> {
  /**
   * The list positions 0, 1 and 2 are the selectName results that the when branches below match.
   */
  private val RESPONSE_NAMES = listOf("items", "name", "uuid")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RatingSectionSnippet {
    var items: RatingSectionSnippet.Items? = null
    var name: String? = null
    var uuid: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // This uses obj() without buffering, so the items object is read in a single pass.
        // TextbookItemsAdapter therefore cannot rely on rewind here.
        0 -> items = TextbookItemsAdapter.obj().fromJson(reader, customScalarAdapters)
        1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> uuid = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // All three fields are mandatory, so any absent field triggers a NullPointerException from
    // `!!`.
    return RatingSectionSnippet(
        items = items!!,
        name = name!!,
        uuid = uuid!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: RatingSectionSnippet,
  ) {
    // The items field is written through the same obj() wrapper, which supplies the braces around
    // the nested object.
    writer.name("items")
    TextbookItemsAdapter.obj().toJson(writer, customScalarAdapters, value.items)
    writer.name("name")
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name("uuid")
    StringAdapter.toJson(writer, customScalarAdapters, value.uuid)
  }
}
