/*
 * Converts ConfigurationOverlayFragment to and from JSON: three plain strings plus nested text
 * colors, background and attributed text objects, each handed to its own adapter. Every field is
 * optional, so fromJson never throws for a missing key and builds the fragment with nulls where
 * keys were absent. toJson writes all six names in list order and gives null for unset values.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import json.JsonWriter2

public object TextBlockAdapter : Adapter<ConfigurationOverlayFragment> {
  private val RESPONSE_NAMES: List<String> = listOf("text", "shape", "textColor", "textColors",
      "background", "attributedText")

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ConfigurationOverlayFragment {
    var text: String? = null
    var shape: String? = null
    var textColor: String? = null
    var textColors: ConfigurationOverlayFragment.TextColors? = null
    var background: ConfigurationOverlayFragment.Background? = null
    var attributedText: ConfigurationOverlayFragment.AttributedText? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> text = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> shape = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> textColor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // textColors uses obj(true), the buffered form, while background and attributedText use
        // plain obj(). nullable() wraps each of them so that a JSON null becomes a Kotlin null
        // without calling the inner adapter.
        3 -> textColors =
            TextColorsAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        4 -> background =
            BlockBackgroundAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        5 -> attributedText =
            ItemsAdapter3.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // There is no !! here, so an object with none of the six keys yields a fragment whose fields
    // are all null.
    return ConfigurationOverlayFragment(
      text = text,
      shape = shape,
      textColor = textColor,
      textColors = textColors,
      background = background,
      attributedText = attributedText
    )
  }

  public override fun toJson(
    writer: JsonWriter2,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ConfigurationOverlayFragment,
  ) {
    writer.name("text")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.text)
    writer.name("shape")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.shape)
    writer.name("textColor")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.textColor)
    writer.name("textColors")
    // Each nested adapter is wrapped exactly as in fromJson, so output written here can be read
    // back by this adapter.
    TextColorsAdapter.obj(true).nullable().toJson(writer, customScalarAdapters,
        value.textColors
    )
    writer.name("background")
    BlockBackgroundAdapter.obj().nullable().toJson(writer, customScalarAdapters,
        value.background)
    writer.name("attributedText")
    ItemsAdapter3.obj().nullable().toJson(writer, customScalarAdapters, value.attributedText)
  }
}
