/*
 * Converts a LeaveThreadParams to and from a JSON object whose only field is a required thread_id
 * string. fromJson scans the object's names and holds the value in a local variable, then builds
 * the result only after endObject. toJson writes that single field back out through the same
 * string adapter.
 */
package com.yandex.messaging.core.net.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * JsonAdapter for [LeaveThreadParams].
 */
class LeaveThreadParamsJsonAdapter(moshi: Moshi) : JsonAdapter<LeaveThreadParams>() {
  /**
   * The index of each name in this table is what selectName returns, so thread_id gives 0 and any
   * other name gives -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("thread_id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "threadId")

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("LeaveThreadParams").append(')') }

  override fun fromJson(reader: JsonReader): LeaveThreadParams {
    var threadId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null for thread_id fails here at once, instead of being treated as if
          // the key were absent.
          threadId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("threadId",
              "thread_id", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If the key never appears, threadId stays null and a missing-property error is raised. If the
    // key appears twice, the last value wins.
    return LeaveThreadParams(
        threadId = threadId ?: throw Util.missingProperty("threadId", "thread_id", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: LeaveThreadParams?) {
    if (value_ == null) {
      throw NullPointerException(
          "value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("thread_id")
    stringAdapter.toJson(writer, value_.threadId)
    writer.endObject()
  }
}
