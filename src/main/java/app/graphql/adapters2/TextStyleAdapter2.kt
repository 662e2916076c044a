/*
 * Converts plaque text styling between JSON and PlaqueTextProperty; only "text" must be present,
 * and the other seven fields are optional. fromJson walks the object's names, keeps each
 * recognised value in a local and stops at the first selectName result outside 0..7, then builds
 * the property. toJson hands off to writeTextStyle, which writes all eight keys in list order and
 * writes null for absent optional values.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable

/**
 * Reads and writes a PlaqueTextProperty as a flat JSON object with the fields named in RESPONSE_NAMES.
 */
object TextStyleAdapter2 : Adapter<PlaqueTextProperty> {
  /**
   * Indices 0 to 7 in this list are the branch numbers in fromJson. For example, "fontSize" sits
   * at index 5, so branch 5 reads it with NullableIntAdapter into fontSize.
   */
  private val RESPONSE_NAMES: List<String> = listOf("text", "textDecoration", "color", "metaColor", "metaStyle", "fontSize", "fontStyle", "fontWeight")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlaqueTextProperty {
    var text: String? = null
    var textDecoration: List<String?>? = null
    var color: String? = null
    var metaColor: String? = null
    var metaStyle: String? = null
    var fontSize: Int? = null
    var fontStyle: String? = null
    var fontWeight: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> text = StringAdapter.fromJson(reader, customScalarAdapters)
        // textDecoration is nullable at two levels: the whole list may be null, and so may each
        // string in it, giving List<String?>?.
        1 -> textDecoration = NullableStringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
        2 -> color = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> metaColor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> metaStyle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // fontSize is the only numeric field, and a JSON null here becomes a Kotlin null rather
        // than an error.
        5 -> fontSize = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        6 -> fontStyle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        7 -> fontWeight = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Only text is checked with !!. A response without "text" throws NullPointerException, while
    // every other field defaults to null.
    return PlaqueTextProperty(
        text = text!!,
        textDecoration = textDecoration,
        color = color,
        metaColor = metaColor,
        metaStyle = metaStyle,
        fontSize = fontSize,
        fontStyle = fontStyle,
        fontWeight = fontWeight
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: PlaqueTextProperty) {
    writeTextStyle(writer, customScalarAdapters, `value`)
  }

  fun writeTextStyle(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PlaqueTextProperty,
  ) {
    // No object braces are written here, so the caller must already be inside an object when this
    // runs.
    writer.name("text")
    StringAdapter.toJson(writer, customScalarAdapters, value.text)
    writer.name("textDecoration")
    NullableStringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.textDecoration)
    writer.name("color")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.color)
    writer.name("metaColor")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.metaColor)
    writer.name("metaStyle")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.metaStyle)
    writer.name("fontSize")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.fontSize)
    writer.name("fontStyle")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.fontStyle)
    writer.name("fontWeight")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.fontWeight)
  }
}
