package app.books2

import json.JsonWriter2
import com.apollographql.apollo3.api.b_2
import com.apollographql.apollo3.api.d_2
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.p_2

internal object ItemsAdapter : b_2<SnippetSimpleSection.SimpleItems> {
  private val RESPONSE_NAMES: List<String> = listOf("cursor", "page")

  override fun a(reader: JsonReader, customScalarAdapters: p_2): SnippetSimpleSection.SimpleItems {
    var cursor: String? = null
    var page: List<SnippetSimpleSection.SnippetSimplePage?>? = null

    // Fields may arrive in any order; each is kept by its index in RESPONSE_NAMES.
    while(true) {
      when (reader.c3(RESPONSE_NAMES)) {
        0 -> cursor = d_2.a.a(reader, customScalarAdapters)
        // Page entries may be null, and the nullable wrapper keeps them as null items in the list.
        1 -> page = d_2.a(d_2.c(SnippetSimplePageAdapter, true)).a(reader, customScalarAdapters)
        else -> break
      }
    }

    return SnippetSimpleSection.SimpleItems(
      cursor = cursor!!, page = page!!
    )
  }

  override fun b(writer: JsonWriter2, customScalarAdapters: p_2, value: SnippetSimpleSection.SimpleItems) {
    writer.name("cursor")
    d_2.a.b(writer, customScalarAdapters, value.cursor)
    writer.name("page")
    // Writes the list with the same nullable element adapter used for reading, so null entries
    // round-trip.
    d_2.a(d_2.c(SnippetSimplePageAdapter, true)).d(writer, customScalarAdapters, value.page)
  }
}
