/*
 * Reads and writes BotRequest.Error.UnsupportedDirective as a JSON object with one required string
 * member, Name, the same shape the InvalidDirectivePayload adapter handles.
 */
package com.yandex.messaging.core.net.entities.proto.message

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class BotRequest_Error_UnsupportedDirectiveJsonAdapter(moshi: Moshi) :
    JsonAdapter<BotRequest.Error.UnsupportedDirective>() {
  private val options: JsonReader.Options = JsonReader.Options.of("Name")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  public override fun fromJson(reader: JsonReader):
      BotRequest.Error.UnsupportedDirective {
    var name: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If Name appears more than once, the last value wins; a null value throws instead of
        // being stored.
        0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "Name",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName and skipValue together consume an unknown member, keeping the reader
          // positioned at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing Name throws, so every decoded object carries a non-null name.
    return BotRequest.Error.UnsupportedDirective(
        name = name ?: throw Util.missingProperty("name", "Name", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: BotRequest.Error.UnsupportedDirective?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("Name")
    stringAdapter.toJson(writer, value.name)
    writer.endObject()
  }

  public override fun toString(): String =
      "GeneratedJsonAdapter(${"BotRequest.Error.UnsupportedDirective"})"
}
