/*
 * Converts YouAddedToThreadData to and from a JSON object with thread_id and chat_member keys,
 * delegating each value to adapters taken from the given Moshi. fromJson gathers the fields, then
 * builds the object either directly or through the reflective defaults constructor cached in
 * constructorRef, depending on which keys appeared.
 */
package com.yandex.messaging.internal.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.yandex.messaging.core.net.entities.ChatMember
import java.lang.reflect.Constructor

class YouAddedToThreadDataJsonAdapter(moshi: Moshi) : JsonAdapter<YouAddedToThreadData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("thread_id",
      "chat_member")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "threadId")

  private val nullableChatMemberAdapter: JsonAdapter<ChatMember?> =
      moshi.adapter(ChatMember::class.java, emptySet(), "chatMember")

  @Volatile
  private var constructorRef: Constructor<YouAddedToThreadData>? = null

  override fun toString(): String = "GeneratedJsonAdapter(YouAddedToThreadData)"

  override fun fromJson(reader: JsonReader): YouAddedToThreadData {
    var threadId: String? = null
    var chatMember: ChatMember? = null
    // A set bit tells the synthetic constructor to use that parameter's Kotlin default, so -1
    // starts with every parameter defaulted.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 for an unknown key, which is skipped
      // along with its value.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          threadId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("threadId",
              "thread_id", reader)
        }
        1 -> {
          chatMember = nullableChatMemberAdapter.fromJson(reader)
          // Clears bit 1, the chatMember parameter, so a present key, even holding null, overrides
          // the default: -1 becomes 0xfffffffd.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
      }
    }
    reader.endObject()
    // Equal only when chat_member appeared, so every defaultable argument is known and the plain
    // constructor suffices; an absent key leaves the mask at -1.
    return if (mask0 == 0xfffffffd.toInt()) {
      YouAddedToThreadData(
          threadId = threadId ?: throw Util.missingProperty("threadId", "thread_id", reader),
          chatMember = chatMember
      )
    } else {
      // Looked up once and kept in the volatile field; simultaneous first calls merely repeat the
      // lookup.
      val localConstructor: Constructor<YouAddedToThreadData> = this.constructorRef ?:
          YouAddedToThreadData::class.java.getDeclaredConstructor(String::class.java,
          ChatMember::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      localConstructor.newInstance(
          threadId ?: throw Util.missingProperty("threadId", "thread_id", reader),
          chatMember,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: YouAddedToThreadData?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("thread_id")
    stringAdapter.toJson(writer, value.threadId)
    writer.name("chat_member")
    nullableChatMemberAdapter.toJson(writer, value.chatMember)
    writer.endObject()
  }
}
