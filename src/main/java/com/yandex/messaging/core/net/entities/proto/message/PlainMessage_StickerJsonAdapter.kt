/*
 * Converts a sticker between its JSON object form, keyed by "Id" and "SetId", and
 * PlainMessage.Sticker, using Moshi's streaming reader and writer. fromJson records in a bit mask
 * which keys appeared. When both appeared it calls the plain constructor; otherwise it calls a
 * reflected constructor that fills absent properties with their declared defaults. That reflected
 * constructor is cached in a field shared across calls, and toJson writes both keys back.
 */
package com.yandex.messaging.core.net.entities.proto.message

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PlainMessage_StickerJsonAdapter(moshi: Moshi) : JsonAdapter<PlainMessage.Sticker>() {
  private val options: JsonReader.Options = JsonReader.Options.of("Id", "SetId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  @Volatile
  private var constructorRef: Constructor<PlainMessage.Sticker>? = null

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("PlainMessage.Sticker").append(')') }

  override fun fromJson(reader: JsonReader): PlainMessage.Sticker {
    var id: String? = null
    var setId: String? = null
    // Starts with every bit set, and each key that appears clears its own bit, so a set bit means
    // "use the default". A repeated key just overwrites the earlier value.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // @Json(name = "Id") id: kotlin.String?
          id = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          // @Json(name = "SetId") setId: kotlin.String?
          setId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With both keys seen, only bits 0 and 1 are cleared, giving 0xfffffffc. If only "Id" came,
    // the mask is 0xfffffffe, and the set bit 1 tells the constructor below to default setId.
    return if (mask0 == 0xfffffffc.toInt()) {
      PlainMessage.Sticker(
          id = id,
          setId = setId
      )
    } else {
      val localConstructor: Constructor<PlainMessage.Sticker> = this.constructorRef ?:
          PlainMessage.Sticker::class.java.getDeclaredConstructor(String::class.java,
              String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(
          id,
          setId,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: PlainMessage.Sticker?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("Id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("SetId")
    nullableStringAdapter.toJson(writer, value_.setId)
    writer.endObject()
  }
}
