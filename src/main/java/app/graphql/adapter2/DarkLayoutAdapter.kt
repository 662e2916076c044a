/*
 * Reads and writes ContentSection.DarkLayout. fromJson takes __typename, rewinds, and then lets
 * SectionAdapter2 parse the same object as the section fragment. ThemedLayoutAdapter calls it
 * through obj(true), and the rewind relies on the buffering that obj(true) provides.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import app.graphql.adapters2.SectionAdapter2
import query.ContentSection
import json.JsonWriter2

public object DarkLayoutAdapter : Adapter<ContentSection.DarkLayout> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ContentSection.DarkLayout {
    var __typename:String? = null

    loop@ while(true) {
      // Any result other than 0 ends the loop. If __typename never appears, the !! below throws
      // NullPointerException.
      when(reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    // the fragment adapter reads the same object again from its start
    reader.rewind()
    val section = SectionAdapter2.fromJson(reader, customScalarAdapters)
    return ContentSection.DarkLayout(
        __typename = __typename!!,
        section = section
    )
  }

  public override fun toJson(
    writer: JsonWriter2,
    customScalarAdapters: CustomScalarAdapters,
    value: ContentSection.DarkLayout
  ) {
    // Only field pairs are written here, and SectionAdapter2 appends its fields after __typename.
    // The caller's obj wrapper opens and closes the object around them.
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    SectionAdapter2.toJson(writer, customScalarAdapters, value.section)
  }
}
