/*
 * Converts SeriesSectionFragment to and from JSON. items goes through ItemsAdapter2 as a nested
 * object, and name and uuid are plain strings. fromJson accepts the keys in any order but requires
 * all three.
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.obj
import json.JsonWriter2

internal object ShelfAdapter : Adapter<SeriesSectionFragment> {
  /**
   * selectName returns the index into this list, and the when branches below rely on it, so keep
   * both in the same order.
   */
  private val RESPONSE_NAMES = listOf("items", "name", "uuid")

  override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: SeriesSectionFragment) {
    write(writer, customScalarAdapters, value)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SeriesSectionFragment {
    var items: SeriesSectionFragment.Items? = null
    var name: String? = null
    var uuid: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> items = ItemsAdapter2.obj().fromJson(reader, customScalarAdapters)
        1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> uuid = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Any key absent from the payload throws NullPointerException here, for example a section with
    // items and name but no uuid.
    return SeriesSectionFragment(items!!, name!!, uuid!!)
  }

  fun write(
    writer: JsonWriter2,
    customScalarAdapters: CustomScalarAdapters,
    value: SeriesSectionFragment
  ) {
    writer.name("items")
    ItemsAdapter2.obj().toJson(writer, customScalarAdapters, value.items)
    writer.name("name")
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name("uuid")
    StringAdapter.toJson(writer, customScalarAdapters, value.uuid)
  }
}
