/*
 * Maps a background object onto DarkShortcutFragment.Background. The object has a required string
 * "color", a required nested "colors" object and an optional "imageUrl". fromJson stores each
 * field in a local as its name is selected, in whatever order the keys arrive, and builds the
 * result once the loop ends. toJson goes through writePalette, which writes the three pairs in a
 * fixed order and does not open an object itself.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object PaletteAdapter : Adapter<DarkShortcutFragment.Background> {
  private val RESPONSE_NAMES: List<String> = listOf("color", "colors", "imageUrl")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DarkShortcutFragment.Background {
    var color: String? = null
    var colors: DarkShortcutFragment.Colors? = null
    var imageUrl: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> color = StringAdapter.fromJson(reader, customScalarAdapters)
        // The nested colors object is handed to DarkShortcutColorsAdapter, wrapped by obj with its
        // flag set to true. writePalette uses the same chain, so both directions treat the field
        // alike.
        1 -> colors = DarkShortcutColorsAdapter.obj(true).fromJson(reader, customScalarAdapters)
        2 -> imageUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // color and colors are required: if either key is missing, its local stays null and !! throws
    // NullPointerException. A missing or JSON-null imageUrl simply stays null.
    return DarkShortcutFragment.Background(
        color = color!!,
        colors = colors!!,
        imageUrl = imageUrl
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: DarkShortcutFragment.Background,
  ) {
    writePalette(writer, customScalarAdapters, `value`)
  }

  fun writePalette(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: DarkShortcutFragment.Background,
  ) {
    writer.name("color")
    StringAdapter.toJson(writer, customScalarAdapters, value.color)
    writer.name("colors")
    DarkShortcutColorsAdapter.obj(true).toJson(writer, customScalarAdapters, value.colors)
    writer.name("imageUrl")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.imageUrl)
  }
}
