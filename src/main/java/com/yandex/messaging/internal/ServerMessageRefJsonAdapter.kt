/*
 * Reads and writes ServerMessageRef as a JSON object with a required timestamp and an optional,
 * nullable chatId, using Moshi. fromJson notes which optional fields appeared by clearing bits in
 * a mask. It then builds the object either through the plain constructor or through a constructor
 * that fills in ServerMessageRef's defaults. toJson always writes both fields.
 */
package com.yandex.messaging.internal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ServerMessageRefJsonAdapter(moshi: Moshi) : JsonAdapter<ServerMessageRef>() {
  /**
   * selectName returns 0 for timestamp, 1 for chatId and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("timestamp", "chatId")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "timestamp")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "chatId")

  @Volatile
  private var constructorRef: Constructor<ServerMessageRef>? = null

  override fun fromJson(reader: JsonReader): ServerMessageRef {
    var timestamp: Long? = null
    var chatId: String? = null
    // All bits start set, meaning every defaulted parameter is still missing. Bit 1 (value 2)
    // stands for chatId.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null for timestamp fails here, while a missing timestamp fails later
          // with missingProperty.
          timestamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp",
              "timestamp", reader)
        }
        1 -> {
          chatId = nullableStringAdapter.fromJson(reader)
          // Clearing bit 1 records that chatId was present, even when its value is null.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
      }
    }
    reader.endObject()
    // If chatId was seen, the mask is exactly 0xfffffffd, so every argument is known and the plain
    // constructor is used. Otherwise the mask stays -1.
    if (mask0 == 0xfffffffd.toInt()) {
      return ServerMessageRef(
          timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
          chatId = chatId
      )
    } else {
      val localConstructor = constructorRef ?:
          ServerMessageRef::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { constructorRef = it }
      // The mask tells the constructor which parameters to replace with their defaults, here
      // chatId when it was absent.
      return localConstructor.newInstance(
          timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
          chatId,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: ServerMessageRef?) {
    // The adapter itself rejects null values; nullSafe() must wrap it to write them.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("timestamp")
    longAdapter.toJson(writer, value.timestamp)
    writer.name("chatId")
    nullableStringAdapter.toJson(writer, value.chatId)
    writer.endObject()
  }

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("ServerMessageRef").append(')') }
}
