/*
 * Reads and writes RecommendedUser as a JSON object carrying a single "guid" string; fromJson
 * skips every other key and builds the user once the object ends.
 */
package com.yandex.messaging.core.net.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class RecommendedUserJsonAdapter(moshi: Moshi) : JsonAdapter<RecommendedUser>() {
  private val options: JsonReader.Options = JsonReader.Options.of("guid")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "guid")

  public override fun fromJson(reader: JsonReader): RecommendedUser {
    var guid: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // Only "guid" maps to 0; a null guid throws at once, and a repeated guid keeps the last one.
      when (reader.selectName(options)) {
        0 -> guid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("guid", "guid",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object without "guid", such as {}, reaches here with guid null and throws
    // missingProperty.
    return RecommendedUser(
        guid = guid ?: throw Util.missingProperty("guid", "guid", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: RecommendedUser?) {
    // A null user is rejected rather than written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("guid")
    stringAdapter.toJson(writer, value_.guid)
    writer.endObject()
  }

  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("RecommendedUser").append(')') }
}
