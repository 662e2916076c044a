/*
 * Reads and writes DalroDexResponse as a JSON object whose only known key is "data", decoding that
 * value through Moshi's adapter for Any; other keys are skipped.
 */
package com.yandex.messaging.core.net.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class DalroDexResponseJsonAdapter(moshi: Moshi) : JsonAdapter<DalroDexResponse>()
    {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val anyAdapter: JsonAdapter<Any> = moshi.adapter(Any::class.java, emptySet(), "data")

  public override fun fromJson(reader: JsonReader): DalroDexResponse {
    var data: Any? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives 0 for "data" and -1 for any other name; a repeated "data" key overwrites
      // the earlier value, and an explicit JSON null throws.
      when (reader.selectName(options)) {
        0 -> data = anyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If "data" never appeared, the fallback reads the unset lateinit field, which throws
    // UninitializedPropertyAccessException.
    return DalroDexResponse().apply {
      this.data = data ?: this.data
    }
  }

  public override fun toJson(writer: JsonWriter, value_: DalroDexResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    anyAdapter.toJson(writer, value_.data)
    writer.endObject()
  }

  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("DalroDexResponse").append(')') }
}
