/*
 * Decodes and encodes a GroupDisplayRules.Width, which pairs a __typename with a fragment value
 * handled by WidgetsLevelAdapter. fromJson first reads __typename, then rewinds so
 * WidgetsLevelAdapter reads the same object for its own fields. toJson writes __typename and then
 * lets WidgetsLevelAdapter add its fields to the same object.
 */
package app.graphql.adapters2

import app.graphql.adapters2.GroupDisplayRules.Width
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object PlaqueGroupAdapter : Adapter<Width> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Width {
    var typename: String? = null
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // Go back to the object's start so the fragment adapter can read it
    reader.rewind()
    val widgetGroupWidth = WidgetsLevelAdapter.fromJson(reader, customScalarAdapters)
    // If the object had no __typename, !! throws here.
    return Width(typename!!, widgetGroupWidth)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Width) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // No name() call comes before this, so the fragment's fields go flat into the current object
    // instead of under a nested key.
    WidgetsLevelAdapter.toJson(writer, customScalarAdapters, value.widgetGroupWidth)
  }
}
