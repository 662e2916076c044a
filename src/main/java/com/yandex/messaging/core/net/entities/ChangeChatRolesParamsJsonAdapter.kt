/*
 * Reads and writes the top-level ChangeChatRolesParams object, handing the nested roles value to
 * the Roles adapter and the other two fields to Moshi's String and Long adapters. fromJson
 * collects the three fields in any order and skips unknown keys. Only after the closing brace does
 * it check that each field appeared. toJson always emits all three keys in a fixed order.
 */
package com.yandex.messaging.core.net.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ChangeChatRolesParamsJsonAdapter(moshi: Moshi) : JsonAdapter<ChangeChatRolesParams>() {

  /**
   * Key order here sets the indices selectName returns: 0 chat_id, 1 roles, 2 version.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("chat_id", "roles", "version")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "chatId")

  private val rolesAdapter: JsonAdapter<ChangeChatRolesParams.Roles> =
      moshi.adapter<ChangeChatRolesParams.Roles>(ChangeChatRolesParams.Roles::class.java, emptySet(),
      "roles")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.javaPrimitiveType,
      emptySet(), "version")

  override fun fromJson(reader: JsonReader): ChangeChatRolesParams {
    var chatId: String? = null
    var roles: ChangeChatRolesParams.Roles? = null
    var version: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A name not in options returns -1. An explicit JSON null for a known key throws at once,
      // while an absent key is caught after the loop.
      when (reader.selectName(options)) {
        0 -> chatId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("chatId", "chat_id",
            reader)
        1 -> roles = rolesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("roles", "roles",
            reader)
        2 -> version = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version",
            "version", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Presence checks run after endObject, so a missing field is reported only once the whole
    // object has been consumed.
    if (chatId == null) {
      throw Util.missingProperty("chatId", "chat_id", reader)
    }
    if (roles == null) {
      throw Util.missingProperty("roles", "roles", reader)
    }
    if (version == null) {
      throw Util.missingProperty("version", "version", reader)
    }
    return ChangeChatRolesParams(
        chatId = chatId,
        roles = roles,
        version = version
    )
  }

  override fun toJson(writer: JsonWriter, value: ChangeChatRolesParams?) {
    // Writing null throws; callers that need a JSON null must wrap this adapter with nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("chat_id")
    stringAdapter.toJson(writer, value.chatId)
    writer.name("roles")
    rolesAdapter.toJson(writer, value.roles)
    writer.name("version")
    longAdapter.toJson(writer, value.version)
    writer.endObject()
  }

  override fun toString(): String = buildString(43) {
    append("GeneratedJsonAdapter(").append("ChangeChatRolesParams").append(')')
  }
}
