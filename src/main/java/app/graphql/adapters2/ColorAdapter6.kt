/*
 * Works on an object the caller has already opened: no braces are read or written here, only the
 * single key and its string value.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads and writes the single color field of DarkConfigurationShortcutFragment.TextStyle.
 */
object ColorAdapter6 : Adapter<DarkConfigurationShortcutFragment.TextStyle> {
  private val FIELD_NAMES = listOf("color")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DarkConfigurationShortcutFragment.TextStyle {
    var color: String? = null

    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
          // Any selectName result other than 0 ends the loop, so color stays null if that key was
          // never read.
          0 -> color = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
      }
    }
    // A missing color makes !! throw NullPointerException instead of building a TextStyle with no
    // color.
    return DarkConfigurationShortcutFragment.TextStyle(
            color = color!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DarkConfigurationShortcutFragment.TextStyle) {
    writeFields(writer, customScalarAdapters, value)
  }

  fun writeFields(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DarkConfigurationShortcutFragment.TextStyle) {
    writer.name("color")
    StringAdapter.toJson(writer, customScalarAdapters, value.color)
  }
}
