/*
 * Maps a JSON section object to SnippetSimpleSection and back: a list of filters, a nested items
 * object and two strings, all required. fromJson gathers keys in any order into locals and builds
 * the section at the end; toJson writes the four keys in list order.
 */
package app.books2

import app.graphql.adapter.ShowcaseContentFilterAdapter
import app.json.JsonWriter2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.lanvivan.graphql.schema.type.ShowcaseContentFilter

object FilteredListAdapter : Adapter<SnippetSimpleSection> {
  /**
   * List positions are the indices selectName returns and must match the when branches.
   */
  private val RESPONSE_NAMES: List<String> = listOf("availableFilters", "items", "name", "uuid")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SnippetSimpleSection {
    var availableFilters: List<ShowcaseContentFilter>? = null
    var items: SnippetSimpleSection.SimpleItems? = null
    var name: String? = null
    var uuid: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // list() reads a JSON array element by element through ShowcaseContentFilterAdapter; an
        // empty array yields an empty list, which passes the !! below.
        0 -> availableFilters = ShowcaseContentFilterAdapter.list().fromJson(reader,
            customScalarAdapters)
        // Unlike the obj(true) calls elsewhere in this package, this wraps ItemsAdapter without
        // buffering.
        1 -> items = ItemsAdapter.obj().fromJson(reader, customScalarAdapters)
        2 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
        3 -> uuid = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return SnippetSimpleSection(
      availableFilters = availableFilters!!,
      items = items!!,
      name = name!!,
      uuid = uuid!!,
    )
  }

  override fun toJson(
    writer: JsonWriter2,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SnippetSimpleSection,
  ) {
    writer.name("availableFilters")
    ShowcaseContentFilterAdapter.list().toJson(writer, customScalarAdapters, value.availableFilters)
    writer.name("items")
    ItemsAdapter.obj().toJson(writer, customScalarAdapters, value.items)
    writer.name("name")
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name("uuid")
    StringAdapter.toJson(writer, customScalarAdapters, value.uuid)
  }
}
