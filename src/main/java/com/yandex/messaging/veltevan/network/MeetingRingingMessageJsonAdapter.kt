/*
 * Maps MeetingRingingMessage to and from JSON for Moshi. The class holds no state, so fromJson
 * only checks and skips one object, and toJson writes {}.
 */
package com.yandex.messaging.veltevan.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MeetingRingingMessageJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MeetingRingingMessage>() {
  private val options: JsonReader.Options = JsonReader.Options.of()
  override fun fromJson(reader: JsonReader): MeetingRingingMessage {
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Built after endObject, so the closing brace is consumed before the result is returned.
    return MeetingRingingMessage()
  }

  override fun toJson(writer: JsonWriter, value_: MeetingRingingMessage?) {
    // Writing null fails here unless the adapter is wrapped with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.endObject()
  }

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("MeetingRingingMessage").append(')')
    }
}
