/*
 * Reads and writes ShareItem.Chat as a JSON object with the keys chat_id, name and avatar_id.
 * fromJson collects the fields in any order into locals and only checks for chat_id after the
 * object closes. toJson always writes all three keys in a fixed order.
 */
package com.yandex.messaging.internal.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ShareItem_ChatJsonAdapter(moshi: Moshi) : JsonAdapter<ShareItem.Chat>() {

  /**
   * The key order sets the indices that selectName returns: 0 for chat_id, 1 for name and 2 for
   * avatar_id.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("chat_id", "name", "avatar_id")
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "chatId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "name")

  override fun fromJson(reader: JsonReader): ShareItem.Chat {
    var chatId: String? = null
    var name: String? = null
    var avatarId: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null for chat_id fails here, while an absent key fails later as a
          // missing property.
          chatId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("chatId",
              "chat_id", reader)
        }
        1 -> name = nullableStringAdapter.fromJson(reader)
        2 -> avatarId = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ShareItem.Chat(
        chatId = chatId ?: throw Util.missingProperty("chatId", "chat_id", reader),
                name = name,
        avatarId = avatarId
    )
  }

  override fun toJson(writer: JsonWriter, value: ShareItem.Chat?) {
    if (value == null) {
      // A null value is rejected, so callers that need null output must wrap the adapter with
      // nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("chat_id")
    stringAdapter.toJson(writer, value.chatId)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value.name)
    writer.name("avatar_id")
    nullableStringAdapter.toJson(writer, value.avatarId)
    writer.endObject()
  }

  override fun toString(): String = buildString(36) { append("GeneratedJsonAdapter(").append("ShareItem.Chat").append(')') }
}
