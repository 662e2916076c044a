/*
 * Converts BotRequest.Error.ClientError to and from a JSON object whose only known key is Message,
 * holding a string. Reading skips unknown keys and fails if Message is missing or null, while
 * writing always emits Message.
 */
package com.yandex.messaging.core.net.entities.proto.message

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class BotRequest_Error_ClientErrorJsonAdapter(moshi: Moshi) :
    JsonAdapter<BotRequest.Error.ClientError>() {
  private val options: JsonReader.Options = JsonReader.Options.of("Message")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "message")

  public override fun fromJson(reader: JsonReader): BotRequest.Error.ClientError {
    var message: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null here throws at once, and a repeated Message key overwrites the earlier
        // value.
        0 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
            "Message", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The missing-key check runs only after the whole object is consumed, so an absent Message is
    // reported after endObject.
    return BotRequest.Error.ClientError(
        message = message ?: throw Util.missingProperty("message", "Message", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: BotRequest.Error.ClientError?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("Message")
    stringAdapter.toJson(writer, value.message)
    writer.endObject()
  }

  public override fun toString(): String =
      "GeneratedJsonAdapter(${"BotRequest.Error.ClientError"})"
}
