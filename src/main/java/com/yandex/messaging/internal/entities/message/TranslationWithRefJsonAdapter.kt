/*
 * Reads and writes TranslationWithRef as a JSON object with the keys ChatId, Timestamp, Version
 * and Translation. fromJson gathers the values into nullable locals as keys arrive in any order
 * and skips unknown keys. It builds the object only after endObject, so the required fields are
 * checked at the end. toJson writes all four keys in a fixed order, and one long adapter serves
 * both Timestamp and Version.
 */
package com.yandex.messaging.internal.entities.message

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.yandex.messaging.core.net.entities.proto.message.Translation

class TranslationWithRefJsonAdapter(moshi: Moshi) : JsonAdapter<TranslationWithRef>() {
  /**
   * The indices 0 to 3 that selectName returns follow this order and must match the branches of
   * the when in fromJson.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("ChatId", "Timestamp", "Version", "Translation")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "chatId")

  /**
   * Shared by Timestamp and Version, which are read and written the same way.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "timestamp")

  private val nullableTranslationAdapter: JsonAdapter<Translation?> =
      moshi.adapter(Translation::class.java, emptySet(), "translation")

  override fun fromJson(reader: JsonReader): TranslationWithRef {
    // A null local marks a key not seen yet, and a duplicate key simply overwrites the earlier
    // value.
    var chatId: String? = null
    var timestamp: Long? = null
    var version: Long? = null
    var translation: Translation? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> chatId =
            stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("chatId", "ChatId", reader)
        1 -> timestamp =
            longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp", "Timestamp",
                reader)
        2 -> version =
            longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version", "Version",
                reader)
        // Translation is optional, so a JSON null and a missing key both leave it null.
        3 -> translation = nullableTranslationAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The required fields are checked in this order, so if ChatId and Version are both missing,
    // the error names chatId.
    return TranslationWithRef(
        chatId = chatId ?: throw Util.missingProperty("chatId", "ChatId", reader),
        timestamp = timestamp ?: throw Util.missingProperty("timestamp", "Timestamp", reader),
        version = version ?: throw Util.missingProperty("version", "Version", reader),
        translation = translation
    )
  }

  override fun toJson(writer: JsonWriter, value_: TranslationWithRef?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ChatId")
    stringAdapter.toJson(writer, value_.chatId)
    writer.name("Timestamp")
    longAdapter.toJson(writer, value_.timestamp)
    writer.name("Version")
    longAdapter.toJson(writer, value_.version)
    writer.name("Translation")
    nullableTranslationAdapter.toJson(writer, value_.translation)
    writer.endObject()
  }

  override fun toString(): String = buildString(40) {
    append("GeneratedJsonAdapter(").append("TranslationWithRef").append(')')
  }
}
