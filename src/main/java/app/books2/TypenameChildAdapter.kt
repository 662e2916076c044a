/*
 * Reads and writes FullPersonFragment.BornAt, whose __typename and date fragment share one JSON
 * object. fromJson reads __typename, rewinds, and then lets IncompleteDateFragmentAdapter read the
 * same object again.
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

object TypenameChildAdapter : Adapter<FullPersonFragment.BornAt> {
  private val typenameKeys = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FullPersonFragment.BornAt {
    var typename: String? = null
    while (true) {
      when (reader.selectName(typenameKeys)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The typename pass has consumed the object, so rewind returns to its start. This needs a
    // reader that can replay the object, such as the buffered one from obj(true).
    reader.rewind()
    val incompleteDateFragment = IncompleteDateFragmentAdapter.fromJson(reader, customScalarAdapters)

    return FullPersonFragment.BornAt(
        __typename = typename!!,
        incompleteDateFragment = incompleteDateFragment
    )
  }

  override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: FullPersonFragment.BornAt) {
    writeValue(writer, customScalarAdapters, value)
  }

  fun writeValue(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: FullPersonFragment.BornAt) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    // No name is written before the date fields, so they land beside __typename in the object the
    // caller opened.
    IncompleteDateFragmentAdapter.toJson(writer, customScalarAdapters, value.incompleteDateFragment)
  }
}
