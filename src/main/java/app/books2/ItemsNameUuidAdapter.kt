/*
 * Converts RatingSectionFragment to and from the fields of one JSON object. fromJson collects
 * items, name and uuid in any input order, and writeValue emits them in that fixed order.
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.obj
import json.JsonWriter2

object ItemsNameUuidAdapter : Adapter<RatingSectionFragment> {
  private val keys = listOf("items", "name", "uuid")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RatingSectionFragment {
    var items: RatingSectionFragment.Items? = null
    var name: String? = null
    var uuid: String? = null
    while (true) {
      // selectName gives the index of the next listed field and skips other fields. It gives a
      // value outside 0..2 when the object ends, which breaks the loop.
      when (reader.selectName(keys)) {
        0 -> items = PageListAdapter.obj().fromJson(reader, customScalarAdapters)
        1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> uuid = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Every field is required: a key absent from the input leaves its variable null, and the !!
    // throws.
    return RatingSectionFragment(
        items = items!!,
        name = name!!,
        uuid = uuid!!
    )
  }

  override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: RatingSectionFragment) {
    writeValue(writer, customScalarAdapters, value)
  }

  /**
   * Writes only the fields; opening and closing the surrounding object is left to the caller.
   */
  fun writeValue(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: RatingSectionFragment) {
    writer.name("items")
    PageListAdapter.obj().toJson(writer, customScalarAdapters, value.items)

    writer.name("name")
    StringAdapter.toJson(writer, customScalarAdapters, value.name)

    writer.name("uuid")
    StringAdapter.toJson(writer, customScalarAdapters, value.uuid)
  }
}
