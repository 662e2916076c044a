/*
 * Maps a shelves section object with items, name and uuid to ShelvesSectionFragment and back. On
 * read the fields may arrive in any order; they are always written as items, name, uuid.
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.obj
import json.JsonWriter2

object ItemsListAdapter : Adapter<ShelvesSectionFragment> {
  private val RESPONSE_NAMES = listOf(
          "items",
          "name",
          "uuid"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ShelvesSectionFragment {
    var items: ShelvesSectionFragment.Items? = null
    var name: String? = null
    var uuid: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // items goes through an unbuffered object adapter, so it is read directly from the stream.
        0 -> items = ShelvesItemsAdapter.obj().fromJson(reader, customScalarAdapters)
        1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> uuid = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // All three fields are required, so {"name":"A","uuid":"u"} with no items throws
    // NullPointerException at items!!.
    return ShelvesSectionFragment(
            items = items!!,
            name = name!!,
            uuid = uuid!!
    )
  }

  /**
   * Write order matches RESPONSE_NAMES, so reading the output back selects indexes 0, 1 and 2 in
   * sequence.
   */
  override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: ShelvesSectionFragment) {
    writer.name("items")
    ShelvesItemsAdapter.obj().toJson(writer, customScalarAdapters, value.items)
    writer.name("name")
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name("uuid")
    StringAdapter.toJson(writer, customScalarAdapters, value.uuid)
  }
}
