/*
 * Converts PlainMessage.Item to and from a JSON object whose single required key, Image, is handed
 * to the Moshi adapter for PlainMessage.Image. Unknown keys are skipped. Because no property has a
 * default, no mask or reflected constructor is needed.
 */
package com.yandex.messaging.core.net.entities.proto.message

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class PlainMessage_ItemJsonAdapter(moshi: Moshi) : JsonAdapter<PlainMessage.Item>() {
  private val options: JsonReader.Options = JsonReader.Options.of("Image")

  private val imageAdapter: JsonAdapter<PlainMessage.Image> =
      moshi.adapter(PlainMessage.Image::class.java, emptySet(), "image")

  public override fun fromJson(reader: JsonReader): PlainMessage.Item {
    var image: PlainMessage.Image? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null for Image is rejected here with unexpectedNull, while a missing
          // Image key is reported after the loop as missingProperty.
          image = imageAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image", "Image",
              reader)
        }
      }
    }
    reader.endObject()
    // For example, reading {"Other":1} skips the unknown key, leaves image null, and throws
    // missingProperty for Image.
    return PlainMessage.Item(
      image = image ?: throw Util.missingProperty("image", "Image", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: PlainMessage.Item?) {
    // A null value is rejected rather than written as JSON null; callers needing that wrap this
    // adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("Image")
    imageAdapter.toJson(writer, value_.image)
    writer.endObject()
  }

  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("PlainMessage.Item").append(')') }
}
