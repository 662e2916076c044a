/*
 * Reads and writes a TextStickerPayload as a flat seven-key JSON object, handing each value to a
 * Moshi adapter that is fetched once in the constructor. fromJson accepts keys in any order, skips
 * unknown names, and checks for missing fields only after the object closes. toJson writes all
 * seven keys in list order. No type key is read or written here, unlike Payload's adapter.
 */
package com.yandex.attachments.common.model

import android.graphics.Paint
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class TextStickerPayloadJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TextStickerPayload>() {
  /**
   * Positions in this list are the indexes that selectName returns and that fromJson's branches
   * test, so reordering the list requires renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("text",
      "text_color",
      "bg_color",
      "font_size",
      "text_alignment",
      "has_background",
      "corner_radius")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "text")

  /**
   * This one Int adapter serves both text_color and bg_color.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "textColor")

  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType,
      emptySet(), "fontSize")

  private val alignAdapter: JsonAdapter<Paint.Align> = moshi.adapter(Paint.Align::class.java,
      emptySet(), "textAlignment")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "hasBackground")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
      emptySet(), "cornerRadius")

  public override fun fromJson(reader: JsonReader): TextStickerPayload {
    // Nullable locals tell a missing key from a present one; a repeated key overwrites the earlier
    // value.
    var text: String? = null
    var textColor: Int? = null
    var bgColor: Int? = null
    var fontSize: Float? = null
    var textAlignment: Paint.Align? = null
    var hasBackground: Boolean? = null
    var cornerRadius: Double? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null throws at once through unexpectedNull, before the missing-property
        // checks run.
        0 -> text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text",
            reader)

        1 -> textColor = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("textColor",
            "text_color", reader)

        2 -> bgColor = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bgColor", "bg_color",
            reader)

        3 -> fontSize = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fontSize",
            "font_size", reader)

        4 -> textAlignment = alignAdapter.fromJson(reader) ?: throw Util.unexpectedNull("textAlignment",
            "text_alignment", reader)

        5 -> hasBackground = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasBackground",
            "has_background", reader)

        6 -> cornerRadius = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cornerRadius",
            "corner_radius", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // selectName leaves an unmatched name unconsumed, which is why skipName must run before
          // skipValue; a type key written by Payload's adapter ends up here.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absent fields are checked in argument order, so with both text and font_size missing, the
    // error names text.
    return TextStickerPayload(
        text = text ?: throw Util.missingProperty("text", "text", reader),
        textColor = textColor ?: throw Util.missingProperty("textColor", "text_color", reader),
        bgColor = bgColor ?: throw Util.missingProperty("bgColor", "bg_color", reader),
        fontSize = fontSize ?: throw Util.missingProperty("fontSize", "font_size", reader),
        textAlignment = textAlignment ?: throw Util.missingProperty("textAlignment", "text_alignment", reader),
        hasBackground = hasBackground ?: throw Util.missingProperty("hasBackground", "has_background", reader),
        cornerRadius = cornerRadius ?: throw Util.missingProperty("cornerRadius", "corner_radius",
        reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: TextStickerPayload?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("text")
    stringAdapter.toJson(writer, value.text)
    writer.name("text_color")
    intAdapter.toJson(writer, value.textColor)
    writer.name("bg_color")
    intAdapter.toJson(writer, value.bgColor)
    writer.name("font_size")
    floatAdapter.toJson(writer, value.fontSize)
    writer.name("text_alignment")
    alignAdapter.toJson(writer, value.textAlignment)
    writer.name("has_background")
    booleanAdapter.toJson(writer, value.hasBackground)
    writer.name("corner_radius")
    doubleAdapter.toJson(writer, value.cornerRadius)
    writer.endObject()
  }

  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("TextStickerPayload").append(')')
  }
}
