/*
 * Builds Shelf.Item from a JSON object by reading __typename and then rewinding, so
 * BackgroundColorValueAdapter can parse the same object into sectionFragment. toJson writes both
 * parts back as fields of one object. SectionsAdapter reads each darkSections element through it
 * with obj(true), which provides the buffering the rewind depends on.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import fragment.BackgroundColorValueAdapter
import query.Shelf
import json.JsonWriter2

object PromoBadgeAdapter : Adapter<Shelf.Item> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Shelf.Item {
    var __typename:String? = null

    loop@ while(true) {
      when(reader.selectName(RESPONSE_NAMES)) {
        // Any other selectName result ends the scan. A missing __typename makes the !! below throw
        // NullPointerException.
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    // the fragment adapter reads the same object again from its start
    reader.rewind()
    val sectionFragment = BackgroundColorValueAdapter.fromJson(reader, customScalarAdapters)
    return Shelf.Item(
        __typename = __typename!!,
        sectionFragment = sectionFragment
    )
  }

  public override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: Shelf.Item) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    BackgroundColorValueAdapter.toJson(writer, customScalarAdapters, value.sectionFragment)
  }

}
