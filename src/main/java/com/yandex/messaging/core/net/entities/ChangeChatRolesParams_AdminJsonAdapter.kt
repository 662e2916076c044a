/*
 * Reads and writes the admin object, which wraps one users object handled by the Users adapter.
 * fromJson accepts the users key anywhere among other keys and ignores the rest. It fails if users
 * is absent or null. toJson writes only the users key.
 */
package com.yandex.messaging.core.net.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ChangeChatRolesParams_AdminJsonAdapter(moshi: Moshi) :
    JsonAdapter<ChangeChatRolesParams.Admin>() {

  private val options: JsonReader.Options = JsonReader.Options.of("users")

  private val usersAdapter: JsonAdapter<ChangeChatRolesParams.Users> =
      moshi.adapter<ChangeChatRolesParams.Users>(ChangeChatRolesParams.Users::class.java, emptySet(),
      "users")

  override fun fromJson(reader: JsonReader): ChangeChatRolesParams.Admin {
    var users: ChangeChatRolesParams.Users? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Index 0 is users, the sole option; every other key maps to -1 and is skipped together with
      // its value.
      when (reader.selectName(options)) {
        0 -> users = usersAdapter.fromJson(reader) ?: throw Util.unexpectedNull("users", "users",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object like {} or one holding only unknown keys leaves users null and throws here.
    if (users == null) {
      throw Util.missingProperty("users", "users", reader)
    }
    return ChangeChatRolesParams.Admin(
        users = users
    )
  }

  override fun toJson(writer: JsonWriter, value: ChangeChatRolesParams.Admin?) {
    // Non-null only; callers needing null handling must wrap this adapter with nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("users")
    usersAdapter.toJson(writer, value.users)
    writer.endObject()
  }

  override fun toString(): String = buildString(49) {
    append("GeneratedJsonAdapter(").append("ChangeChatRolesParams.Admin").append(')')
  }
}
