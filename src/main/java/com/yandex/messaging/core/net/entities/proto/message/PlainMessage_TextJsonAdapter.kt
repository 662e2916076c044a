/*
 * Converts a text message between its JSON object, keyed by "MessageText" and "Card", and
 * PlainMessage.Text. It hands the string to a nullable String adapter and the card to Moshi's
 * adapter for PlainMessage.Card. fromJson tracks which keys appeared. When any key is missing, it
 * builds the object through a reflected constructor, cached across calls, so the absent property
 * keeps its declared default.
 */
package com.yandex.messaging.core.net.entities.proto.message

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PlainMessage_TextJsonAdapter(moshi: Moshi) : JsonAdapter<PlainMessage.Text>() {
  private val options: JsonReader.Options = JsonReader.Options.of("MessageText", "Card")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "text")

  private val nullableCardAdapter: JsonAdapter<PlainMessage.Card?> =
      moshi.adapter(PlainMessage.Card::class.java, emptySet(), "card")

  @Volatile
  private var constructorRef: Constructor<PlainMessage.Text>? = null

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("PlainMessage.Text").append(')') }

  override fun fromJson(reader: JsonReader): PlainMessage.Text {
    var text: String? = null
    var card: PlainMessage.Card? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // @Json(name = "MessageText") text: kotlin.String?
          text = nullableStringAdapter.fromJson(reader)
          // An explicit JSON null still clears the bit, so it replaces the default with null
          // rather than falling back to it.
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          // @Json(name = "Card") card: PlainMessage.Card?
          card = nullableCardAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unrecognized keys leave the mask untouched, so they never affect which constructor is
          // chosen.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return if (mask0 == 0xfffffffc.toInt()) {
      PlainMessage.Text(
          text = text,
          card = card
      )
    } else {
      // Looked up on first use and stored in the volatile field; the trailing int parameter
      // receives mask0, and the final marker parameter is passed null.
      val localConstructor: Constructor<PlainMessage.Text> = this.constructorRef ?:
          PlainMessage.Text::class.java.getDeclaredConstructor(String::class.java,
              PlainMessage.Card::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(
          text,
          card,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: PlainMessage.Text?) {
    // Null input is rejected here; callers that want null output must wrap this adapter with
    // nullSafe.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("MessageText")
    nullableStringAdapter.toJson(writer, value_.text)
    writer.name("Card")
    nullableCardAdapter.toJson(writer, value_.card)
    writer.endObject()
  }
}
