/*
 * Reads and writes the single required "color" string of ShortcutFragment.TextStyle; a JSON object
 * without it fails at the !! in fromJson with a NullPointerException, and toJson writes only the
 * name and value, leaving the enclosing braces to the caller.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object ColorAdapter3 : Adapter<ShortcutFragment.TextStyle> {

  private val RESPONSE_NAMES = listOf(
    "color"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ShortcutFragment.TextStyle {
    var __color: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __color = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return ShortcutFragment.TextStyle(
      color = __color!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ShortcutFragment.TextStyle) {
    writer.name("color")
    StringAdapter.toJson(writer, customScalarAdapters, value.color)
  }
}
