/*
 * Maps ContentSection.ThemedLayout to a JSON object with two required entries: layout, parsed by
 * DarkLayoutAdapter, and darkLayout, parsed by ContentItemAdapter. Both go through obj(true),
 * which buffers each nested object. DarkLayoutAdapter rewinds the reader and relies on that
 * buffering.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.obj
import query.ContentSection
import json.JsonWriter2

public object ThemedLayoutAdapter : Adapter<ContentSection.ThemedLayout> {
  private val RESPONSE_NAMES: List<String> = listOf("layout", "darkLayout")

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ContentSection.ThemedLayout {
    var layout: ContentSection.DarkLayout? = null
    var darkLayout: ContentSection.ContentItem? = null
    while(true) {
      when(reader.selectName(RESPONSE_NAMES)) {
        0 -> layout = DarkLayoutAdapter.obj(true).fromJson(reader, customScalarAdapters)
        1 -> darkLayout = ContentItemAdapter.obj(true).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Keys may appear in either order. If either key is absent, its variable stays null and the !!
    // throws NullPointerException.
    return ContentSection.ThemedLayout(
        layout = layout!!,
        darkLayout = darkLayout!!
    )
  }

  public override fun toJson(
    writer: JsonWriter2,
    customScalarAdapters: CustomScalarAdapters,
    value: ContentSection.ThemedLayout
  ) {
    writer.name("layout")
    // obj(true) surrounds the field pairs DarkLayoutAdapter writes with the object's opening and
    // closing.
    DarkLayoutAdapter.obj(true).toJson(writer, customScalarAdapters, value.layout)
    writer.name("darkLayout")
    ContentItemAdapter.obj(true).toJson(writer, customScalarAdapters, value.darkLayout)
  }
}
