/*
 * Converts CommonRequestFields to and from a JSON object keyed IsRetry and Origin, handing each
 * value to Moshi's Boolean or Int adapter. fromJson gathers values into nullable locals in any key
 * order, skips unknown keys, and builds the object only after the closing brace; toJson always
 * writes both keys in fixed order.
 */
package com.yandex.messaging.core.net.entities.proto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CommonRequestFieldsJsonAdapter(moshi: Moshi) : JsonAdapter<CommonRequestFields>() {
  public override fun toString(): String =
      buildString(41) { append("GeneratedJsonAdapter(").append("CommonRequestFields").append(')') }

  /**
   * The order of names here fixes what selectName returns: 0 for IsRetry, 1 for Origin, -1 for any
   * other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("IsRetry", "Origin")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(kotlin.Boolean::class.java,
      emptySet<Annotation>(), "isRetry")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(kotlin.Int::class.java, emptySet<Annotation>(),
      "origin")

  public override fun fromJson(reader: JsonReader): CommonRequestFields {
    var isRetry: Boolean? = null
    var origin: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
      // An explicit JSON null fails here at once, while a missing key fails later when the object
      // is built.
      0 -> isRetry = booleanAdapter.fromJson(reader) ?:
          throw Util.unexpectedNull("isRetry", "IsRetry", reader)

      1 -> origin = intAdapter.fromJson(reader) ?:
          throw Util.unexpectedNull("origin", "Origin", reader)

      -1 -> {
        // Unknown name, skip it.
        reader.skipName()
        reader.skipValue()
      }
      }
    }
    reader.endObject()
    // If a key repeats, the last value wins; for example, Origin 2 then Origin 5 gives origin 5.
    return CommonRequestFields(
        isRetry = isRetry ?: throw Util.missingProperty("isRetry", "IsRetry", reader),
        origin = origin ?: throw Util.missingProperty("origin", "Origin", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: CommonRequestFields?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("IsRetry")
    booleanAdapter.toJson(writer, value_.isRetry)
    writer.name("Origin")
    intAdapter.toJson(writer, value_.origin)
    writer.endObject()
  }
}
