/*
 * Reads and writes DarkConfigurationShortcutFragment.Action, which is a __typename plus a fragment
 * that BackgroundColorsAdapter parses from the same JSON object. fromJson scans for __typename,
 * rewinds the reader and lets BackgroundColorsAdapter reread the object. toJson writes __typename
 * and then appends the fragment's fields to that object.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

object ItemWithFieldAdapter: Adapter<DarkConfigurationShortcutFragment.Action> {
  private val RESPONSE_NAMES = listOf(
    "__typename"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DarkConfigurationShortcutFragment.Action {
    var _self: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _self = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The fragment is read from the same object again
    reader.rewind()
    val _onAction = BackgroundColorsAdapter.fromJson(reader, customScalarAdapters)
    // A missing __typename makes the !! throw a NullPointerException.
    return DarkConfigurationShortcutFragment.Action(
      __typename = _self!!,
      onAction = _onAction
    )
  }

  override fun toJson(
    writer: JsonWriter2,
    customScalarAdapters: CustomScalarAdapters,
    value: DarkConfigurationShortcutFragment.Action
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // No name is written first, so the fragment's fields are merged into the current object.
    BackgroundColorsAdapter.toJson(writer, customScalarAdapters, value.onAction)
  }
}
