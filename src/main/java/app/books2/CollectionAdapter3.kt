/*
 * Maps a section object with filters, paged items, a name and a uuid to SimpleSectionFragment and
 * back. fromJson stores each field under the index selectName returns, then requires all four.
 * toJson writes them in the fixed order availableFilters, items, name, uuid. No rewind is needed,
 * since no fragment is spread into this object.
 */
package app.books2

import com.lanvivan.graphql.schema.type.ShowcaseContentFilter
import app.graphql.adapter.ShowcaseContentFilterAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

object CollectionAdapter3 : Adapter<SimpleSectionFragment> {
  private val RESPONSE_NAMES: List<String> = listOf("availableFilters", "items", "name", "uuid")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SimpleSectionFragment {
    var availableFilters: List<ShowcaseContentFilter>? = null
    var items: SimpleSectionFragment.SectionItems? = null
    var name: String? = null
    var uuid: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Each element of availableFilters goes through ShowcaseContentFilterAdapter. An empty
        // JSON array gives an empty list, which passes the null check below.
        0 -> availableFilters = ShowcaseContentFilterAdapter.list().fromJson(reader, customScalarAdapters)
        1 -> items = PageAdapter5.obj().fromJson(reader, customScalarAdapters)
        2 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
        3 -> uuid = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // All four properties are non-null in SimpleSectionFragment, so any absent key throws
    // NullPointerException here.
    val availableFilters_ = availableFilters!!
    val items_ = items!!
    val name_ = name!!
    val uuid_ = uuid!!
    return SimpleSectionFragment(availableFilters_, items_, name_, uuid_)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SimpleSectionFragment) {
    writer.name("availableFilters")
    ShowcaseContentFilterAdapter.list().toJson(writer, customScalarAdapters, value.availableFilters)
    writer.name("items")
    PageAdapter5.obj().toJson(writer, customScalarAdapters, value.items)
    writer.name("name")
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name("uuid")
    StringAdapter.toJson(writer, customScalarAdapters, value.uuid)
  }
}
