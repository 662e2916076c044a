/*
 * Reads and writes GroupDisplayRules.IndentRules, which is a __typename plus a fragment that
 * AudioBookAdapter parses from the same JSON object. fromJson scans for __typename first, rewinds
 * the reader and then lets AudioBookAdapter read the object from its start. toJson writes
 * __typename and then lets AudioBookAdapter add its own fields to that same object.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

object ContainerItemAdapter: Adapter<GroupDisplayRules.IndentRules> {
  private val RESPONSE_NAMES = listOf(
    "__typename"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GroupDisplayRules.IndentRules {
    var __typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The fragment is read from the same object again
    reader.rewind()
    val containerIndent = AudioBookAdapter.fromJson(reader, customScalarAdapters)
    // If no __typename field was seen, the !! throws a NullPointerException.
    return GroupDisplayRules.IndentRules(
      __typename = __typename!!,
      plaqueIndent = containerIndent
    )
  }

  override fun toJson(
    writer: JsonWriter2,
    customScalarAdapters: CustomScalarAdapters,
    value: GroupDisplayRules.IndentRules
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // No field name is written before this call, so the fragment's fields are merged into the
    // current object.
    AudioBookAdapter.toJson(writer, customScalarAdapters, value.plaqueIndent)
  }
}
