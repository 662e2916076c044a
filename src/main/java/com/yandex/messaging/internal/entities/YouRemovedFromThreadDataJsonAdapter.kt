/*
 * Serializes YouRemovedFromThreadData as a JSON object keyed thread_id and chat_member, with value
 * conversion delegated to adapters from the supplied Moshi. fromJson records which keys it saw in
 * a bit mask and then picks the direct constructor or the cached reflective one that fills in
 * defaults.
 */
package com.yandex.messaging.internal.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.yandex.messaging.core.net.entities.ChatMember
import java.lang.reflect.Constructor

class YouRemovedFromThreadDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<YouRemovedFromThreadData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("thread_id",
      "chat_member")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "threadId")

  private val nullableChatMemberAdapter: JsonAdapter<ChatMember?> =
      moshi.adapter(ChatMember::class.java, emptySet(), "chatMember")

  @Volatile
  private var constructorRef: Constructor<YouRemovedFromThreadData>? = null

  override fun toString(): String = "GeneratedJsonAdapter(YouRemovedFromThreadData)"

  override fun fromJson(reader: JsonReader): YouRemovedFromThreadData {
    var threadId: String? = null
    var chatMember: ChatMember? = null
    // Starts with all bits set, meaning every parameter would take its default unless its key is
    // read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // Both an explicit null and, later, a missing thread_id end parsing with an exception,
          // since threadId has no default.
          threadId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("threadId",
              "thread_id", reader)
        }
        1 -> {
          chatMember = nullableChatMemberAdapter.fromJson(reader)
          // Bit 1 stands for chatMember; clearing it records that the key was present, whatever
          // its value.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
      }
    }
    reader.endObject()
    // For {"thread_id":"t"} the mask stays -1 and the reflective branch runs so chatMember gets
    // its default null.
    return if (mask0 == 0xfffffffd.toInt()) {
      YouRemovedFromThreadData(
          threadId = threadId ?: throw Util.missingProperty("threadId", "thread_id", reader),
          chatMember = chatMember
      )
    } else {
      // The synthetic constructor takes the two fields, the int mask and a marker argument, passed
      // here as null.
      val localConstructor: Constructor<YouRemovedFromThreadData> = this.constructorRef ?:
          YouRemovedFromThreadData::class.java.getDeclaredConstructor(String::class.java,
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

  override fun toJson(writer: JsonWriter, value: YouRemovedFromThreadData?) {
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
