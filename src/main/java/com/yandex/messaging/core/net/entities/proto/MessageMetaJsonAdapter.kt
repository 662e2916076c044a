/*
 * Reads and writes MessageMeta as a JSON object with one Origin key, using Moshi's Int adapter for
 * the value. Unknown keys are skipped, and the result is built only after the object closes.
 */
package com.yandex.messaging.core.net.entities.proto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MessageMetaJsonAdapter(moshi: Moshi) : JsonAdapter<MessageMeta>() {
  public override fun toString(): String =
      buildString(33) { append("GeneratedJsonAdapter(").append("MessageMeta").append(')') }

  private val options: JsonReader.Options = JsonReader.Options.of("Origin")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(kotlin.Int::class.java, emptySet<Annotation>(),
      "origin")

  public override fun fromJson(reader: JsonReader): MessageMeta {
    var origin: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
      // A JSON null for Origin throws here, unlike an absent key, which throws at construction
      // below.
      0 -> origin = intAdapter.fromJson(reader) ?:
          throw Util.unexpectedNull("origin", "Origin", reader)

      -1 -> {
        // Unknown name, skip it.
        reader.skipName()
        reader.skipValue()
      }
      }
    }
    reader.endObject()
    return MessageMeta(
        origin = origin ?: throw Util.missingProperty("origin", "Origin", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: MessageMeta?): Unit {
    // Callers that need nulls must wrap this adapter in nullSafe(); it never writes a JSON null
    // itself.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("Origin")
    intAdapter.toJson(writer, value_.origin)
    writer.endObject()
  }
}
