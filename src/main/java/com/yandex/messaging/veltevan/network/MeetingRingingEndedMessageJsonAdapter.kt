/*
 * Maps MeetingRingingEndedMessage to and from JSON for Moshi. It has no fields, so any object, for
 * example {"x":1,"y":[2]}, yields a new empty instance.
 */
package com.yandex.messaging.veltevan.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MeetingRingingEndedMessageJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MeetingRingingEndedMessage>() {
  private val options: JsonReader.Options = JsonReader.Options.of()
  override fun fromJson(reader: JsonReader): MeetingRingingEndedMessage {
    // Throws if the next token does not start an object, so JSON null or an array is refused.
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
    return MeetingRingingEndedMessage()
  }

  override fun toJson(writer: JsonWriter, value_: MeetingRingingEndedMessage?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.endObject()
  }

  /**
   * Capacity 48 is the exact result length: 21 prefix characters, 26 for the name and 1 for the
   * paren.
   */
  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("MeetingRingingEndedMessage").append(')')
    }
}
