/*
 * Converts AddFilesParam to and from a JSON object whose only key is location, using Moshi's
 * String adapter for the value. Reading accepts the key anywhere among others and skips unknown
 * keys; writing emits just that one key.
 */
package com.yandex.messaging.core.net.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

public class AddFilesParamJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AddFilesParam>() {
  private val options: JsonReader.Options = JsonReader.Options.of("location")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "location")

  @Throws(IOException::class)
  public override fun fromJson(reader: JsonReader): AddFilesParam {
    var location: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for location throws at once. A repeated key keeps the last value read.
        0 -> location = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("location", "location", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reached only after the whole object is consumed, so an absent location is reported here
    // rather than inside the loop.
    return AddFilesParam(
        location = location ?: throw Util.missingProperty("location", "location", reader)
    )
  }

  @Throws(IOException::class)
  public override fun toJson(writer: JsonWriter, value_: AddFilesParam?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("location")
    stringAdapter.toJson(writer, value_.location)
    writer.endObject()
  }

  /**
   * The capacity 35 is the exact result length: 21 for the prefix, 13 for AddFilesParam and 1 for
   * the closing parenthesis.
   */
  public override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("AddFilesParam").append(')')
  }
}
