/*
 * Maps ContentFragment.Sections, whose only field is a required list of ActionFragment values, to
 * and from JSON by handing each element to BackgroundColorSettingAdapter.
 */
package app.graphql.adapters2

import app.graphql.json.JsonWriter2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader

object SectionsAdapter2 : Adapter<ContentFragment.Sections> {
  private val RESPONSE_NAMES: List<String> = listOf("sections")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) : ContentFragment.Sections {
    var sections: List<ActionFragment>? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj(true) opens, closes and buffers each element object so the element adapter can
        // rewind, and list() walks the JSON array. An empty array gives an empty list, which still
        // passes the !! check below.
        0 -> sections = BackgroundColorSettingAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return ContentFragment.Sections(
        sections = sections!!
    )
  }

  override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: ContentFragment.Sections) {
    writer.name("sections")
    BackgroundColorSettingAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.sections)
  }
}
