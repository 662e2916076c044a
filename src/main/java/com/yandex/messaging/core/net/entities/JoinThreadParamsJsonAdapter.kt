/*
 * Converts JoinThreadParams to and from a JSON object whose only known key is "thread_id".
 * fromJson matches each name against a prebuilt options table, keeps the last thread_id value,
 * skips every other key, and throws if that key never appeared; toJson writes that single key.
 */
package com.yandex.messaging.core.net.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class JoinThreadParamsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<JoinThreadParams>() {
  /**
   * selectName returns index 0 for "thread_id" and -1 for any name not in this table.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("thread_id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "threadId")

  override fun toString(): String = buildString(38) {
    append("GeneratedJsonAdapter(")
    append("JoinThreadParams")
    append(')')
  }

  override fun fromJson(reader: JsonReader): JoinThreadParams {
    var threadId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null throws here instead of leaving threadId unset, so a null value and a missing
        // key raise different errors.
        0 -> threadId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("threadId",
            "thread_id", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return JoinThreadParams(
        threadId = threadId ?: throw Util.missingProperty("threadId", "thread_id", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: JoinThreadParams?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("thread_id")
    stringAdapter.toJson(writer, value_.threadId)
    writer.endObject()
  }
}
