/*
 * Maps OutgoingRingingEndedMessage to and from a JSON object with a single required key, "Reason",
 * matched case-sensitively. fromJson collects the value in a nullable local while it scans keys,
 * then builds the message once the object is closed. toJson writes the same key through the shared
 * int adapter.
 */
package com.yandex.messaging.veltevan.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OutgoingRingingEndedMessageJsonAdapter(
  moshi: Moshi
) : JsonAdapter<OutgoingRingingEndedMessage>() {
  private val options: JsonReader.Options = JsonReader.Options.of("Reason")
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "reason")

  override fun fromJson(reader: JsonReader): OutgoingRingingEndedMessage {
    var reason: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If "Reason" appears more than once, the later value overwrites the earlier one.
        0 -> {
          reason = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reason", "Reason",
              reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The missing-key check runs here; for example, in {"reason":3} the key matches nothing, is
    // skipped, and the read ends in missingProperty.
    return OutgoingRingingEndedMessage(
      reason = reason ?: throw Util.missingProperty("reason", "Reason", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: OutgoingRingingEndedMessage?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("Reason")
    intAdapter.toJson(writer, value_.reason)
    writer.endObject()
  }

  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("OutgoingRingingEndedMessage").append(')')
    }
}
