/*
 * Converts Shelf.Sections, a pair of required lists, between JSON and objects. sections elements
 * go through TypenameWrapperAdapter and darkSections elements through PromoBadgeAdapter. Each
 * element is wrapped in obj(true) so it is buffered.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import query.Shelf
import json.JsonWriter2

public object SectionsAdapter : Adapter<Shelf.Sections> {
  private val RESPONSE_NAMES: List<String> = listOf("sections", "darkSections")

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Shelf.Sections {
    var sections:List<Shelf.Section>? = null
    var darkSections:List<Shelf.Item>? = null

    loop@ while(true) {
      when(reader.selectName(RESPONSE_NAMES)) {
        0 -> sections = TypenameWrapperAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
        // PromoBadgeAdapter rewinds the reader inside each element, which depends on obj(true)
        // buffering that element first.
        1 -> darkSections = PromoBadgeAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // An empty array gives an empty list. A missing key, however, leaves the variable null and the
    // !! throws NullPointerException.
    return Shelf.Sections(
        sections = sections!!,
        darkSections = darkSections!!
    )
  }

  public override fun toJson(
    writer: JsonWriter2,
    customScalarAdapters: CustomScalarAdapters,
    value: Shelf.Sections
  ) {
    writer.name("sections")
    TypenameWrapperAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.sections)
    writer.name("darkSections")
    PromoBadgeAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.darkSections)
  }
}
