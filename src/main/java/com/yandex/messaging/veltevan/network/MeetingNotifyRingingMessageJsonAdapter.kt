/*
 * Maps MeetingNotifyRingingMessage to and from JSON for Moshi. The message carries no properties,
 * so reading consumes and discards one whole object, and writing emits {}.
 */
package com.yandex.messaging.veltevan.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MeetingNotifyRingingMessageJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MeetingNotifyRingingMessage>() {
  /**
   * The options list is empty, so selectName can only return -1 and every key goes to the skip
   * branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of()
  override fun fromJson(reader: JsonReader): MeetingNotifyRingingMessage {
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
    return MeetingNotifyRingingMessage()
  }

  override fun toJson(writer: JsonWriter, value_: MeetingNotifyRingingMessage?) {
    // Null is rejected here; Moshi's nullSafe() wrapper writes it as JSON null instead.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.endObject()
  }

  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("MeetingNotifyRingingMessage").append(')')
    }
}
