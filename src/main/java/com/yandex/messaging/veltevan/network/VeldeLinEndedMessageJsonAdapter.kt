/*
 * Converts VeldeLinEndedMessage to and from JSON with three required keys: MeetingId, Reason and
 * DurationSeconds. The order in options fixes the selectName indexes 0 to 2 that fromJson switches
 * on. Each index has its own typed adapter, fetched from Moshi once at construction. Values land
 * in nullable locals in whatever key order they arrive, and they are checked only after the object
 * closes.
 */
package com.yandex.messaging.veltevan.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class VeldeLinEndedMessageJsonAdapter(
  moshi: Moshi
) : JsonAdapter<VeldeLinEndedMessage>() {
  /**
   * Keep this order in step with the when branches in fromJson; swapping "MeetingId" and "Reason"
   * would send a string to the int adapter.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("MeetingId", "Reason",
      "DurationSeconds")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "meetingId")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "reason")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "durationSeconds")

  override fun fromJson(reader: JsonReader): VeldeLinEndedMessage {
    var meetingId: String? = null
    var reason: Int? = null
    var durationSeconds: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Keys match exactly, so a lowercase "meetingId" is skipped like any unknown key, and a
      // repeated key keeps its last value.
      when (reader.selectName(options)) {
        0 -> {
          meetingId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("meetingId",
              "MeetingId", reader)
        }
        1 -> {
          reason = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reason", "Reason",
              reader)
        }
        2 -> {
          durationSeconds = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "durationSeconds", "DurationSeconds", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Arguments are checked in the order written, so the first absent key raises missingProperty;
    // an object with only MeetingId fails on reason.
    return VeldeLinEndedMessage(
      meetingId = meetingId ?: throw Util.missingProperty("meetingId", "MeetingId", reader),
      reason = reason ?: throw Util.missingProperty("reason", "Reason", reader),
      durationSeconds = durationSeconds ?: throw Util.missingProperty("durationSeconds",
          "DurationSeconds", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: VeldeLinEndedMessage?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Output key order is fixed, e.g. {"MeetingId":"m1","Reason":2,"DurationSeconds":90}.
    writer.beginObject()
    writer.name("MeetingId")
    stringAdapter.toJson(writer, value_.meetingId)
    writer.name("Reason")
    intAdapter.toJson(writer, value_.reason)
    writer.name("DurationSeconds")
    longAdapter.toJson(writer, value_.durationSeconds)
    writer.endObject()
  }

  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("VeldeLinEndedMessage").append(')')
    }
}
