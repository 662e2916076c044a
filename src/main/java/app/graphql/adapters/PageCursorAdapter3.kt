/*
 * Reads and writes the items block of the showcase query, which is a page list of section entries
 * plus a cursor string. fromJson collects both fields in any order, and each entry is parsed by
 * SectionUnionAdapter as a buffered object inside a JSON array. The cursor is read as a plain
 * string. Both are required. writeValue, called by toJson, emits page before cursor.
 */
package app.graphql.adapters

import app.queries.ShowcaseQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import json.JsonWriter2

object PageCursorAdapter3 : Adapter<ShowcaseQuery.Items> {
  /**
   * "page" comes first here, so index 0 is the list and 1 is the cursor. The when branches in
   * fromJson must follow this order.
   */
  private val RESPONSE_NAMES =
    listOf(
      "page",
      "cursor",
    )

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters,
  ): ShowcaseQuery.Items {
    var _page: List<ShowcaseQuery.Page>? = null
    var _cursor: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _page =
          SectionUnionAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
        1 -> _cursor = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // If either name never appeared, its !! throws a NullPointerException and no Items is built.
    return ShowcaseQuery.Items(
      _page!!,
      _cursor!!,
    )
  }

  override fun toJson(
    writer: JsonWriter2,
    customScalarAdapters: CustomScalarAdapters,
    value: ShowcaseQuery.Items,
  ) {
    writeValue(writer, customScalarAdapters, value)
  }

  fun writeValue(
    writer: JsonWriter2,
    customScalarAdapters: CustomScalarAdapters,
    value: ShowcaseQuery.Items,
  ) {
    writer.name("page")
    // Each section is written through the same buffered object wrapper inside a JSON array that
    // fromJson uses, so the output has the same shape as the input.
    SectionUnionAdapter.obj(true).list().toJson(
      writer,
      customScalarAdapters,
      value.page,
    )
    writer.name("cursor")
    StringAdapter.toJson(writer, customScalarAdapters, value.cursor)
  }
}
