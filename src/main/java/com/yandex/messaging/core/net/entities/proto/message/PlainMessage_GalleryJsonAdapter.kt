/*
 * Converts PlainMessage.Gallery to and from a JSON object with an optional Text string and a
 * required Items array of PlainMessage.Item. Only Text is tracked in the bit mask, because Items
 * has no default and must be present. A JSON null for Items fails with unexpectedNull, and an
 * absent Items fails with missingProperty. When Text is missing, a reflected default-argument
 * constructor, cached after first use, supplies its default.
 */
package com.yandex.messaging.core.net.entities.proto.message

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class PlainMessage_GalleryJsonAdapter(moshi: Moshi) : JsonAdapter<PlainMessage.Gallery>() {
  private val options: JsonReader.Options = JsonReader.Options.of("Text", "Items")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "text")

  private val arrayOfItemAdapter: JsonAdapter<Array<PlainMessage.Item>> =
      moshi.adapter(Types.arrayOf(PlainMessage.Item::class.java), emptySet(), "items")

  @Volatile
  private var constructorRef: Constructor<PlainMessage.Gallery>? = null

  public override fun fromJson(reader: JsonReader): PlainMessage.Gallery {
    var text: String? = null
    var items: Array<PlainMessage.Item>? = null
    // Only bit 0, for Text, is ever cleared; Items never touches the mask.
    var mask: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          text = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          // Leaving the mask unchanged here is what lets the check after the loop compare against
          // 0xfffffffe alone.
          items = arrayOfItemAdapter.fromJson(reader) ?: throw Util.unexpectedNull("items", "Items",
              reader)
        }
      }
    }
    reader.endObject()
    // A mask of 0xfffffffe means Text was seen, whether its value was a string or null.
    if (mask == 0xfffffffe.toInt()) {
      // We just collected all args that has defaults values
      return PlainMessage.Gallery(
        text = text,
        items = items ?: throw Util.missingProperty("items", "Items", reader)
      )
    } else {
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<PlainMessage.Gallery> = constructorRef ?:
          PlainMessage.Gallery::class.java.getDeclaredConstructor(String::class.java,
          Array<PlainMessage.Item>::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
      // The check comes after the constructor lookup but before construction, so a JSON object
      // without Items fails even when Text is also missing.
      if (items == null) {
        throw Util.missingProperty("items", "Items", reader)
      }
      // Here the mask is -1, and the set bit 0 tells the synthetic constructor to use the default
      // for text.
      return localConstructor.newInstance(
        text,
        items,
        mask,
        null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: PlainMessage.Gallery?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("Text")
    nullableStringAdapter.toJson(writer, value_.text)
    writer.name("Items")
    arrayOfItemAdapter.toJson(writer, value_.items)
    writer.endObject()
  }

  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("PlainMessage.Gallery").append(')') }
}
