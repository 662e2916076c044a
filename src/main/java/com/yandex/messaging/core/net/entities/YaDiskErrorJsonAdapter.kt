/*
 * Reads and writes YaDiskError as a JSON object with Moshi. fromJson accepts the three string
 * fields in any order and skips unknown keys, but fails on a JSON null or a missing field. toJson
 * writes all three fields in a fixed order and rejects a null value.
 */
package com.yandex.messaging.core.net.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * ATTENTION: This class is auto generated.
 */
class YaDiskErrorJsonAdapter(moshi: Moshi) : JsonAdapter<YaDiskError>() {
  /**
   * The position of each name here is the case number that selectName returns in fromJson: 0
   * message, 1 description, 2 error.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("message", "description", "error")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "message")

  override fun fromJson(reader: JsonReader): YaDiskError {
    var message: String? = null
    var description: String? = null
    var error: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Any key not listed in options, for example an extra code field, yields -1.
      when (reader.selectName(options)) {
        0 ->
          message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message", "message", reader)
        1 ->
          description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description", "description",
              reader)
        2 ->
          error = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("error", "error", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace, so the reader is left positioned after this object.
    reader.endObject()
    // A field absent from the object, for example no description key, throws here rather than
    // taking a default.
    return YaDiskError(
        message = message ?: throw Util.missingProperty("message", "message", reader),
        description = description ?: throw Util.missingProperty("description", "description", reader),
        error = error ?: throw Util.missingProperty("error", "error", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: YaDiskError?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message")
    stringAdapter.toJson(writer, value.message)
    writer.name("description")
    stringAdapter.toJson(writer, value.description)
    writer.name("error")
    stringAdapter.toJson(writer, value.error)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(${"YaDiskError"})"
}
