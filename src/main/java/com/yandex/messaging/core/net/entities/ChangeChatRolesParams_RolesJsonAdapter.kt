/*
 * Reads and writes the roles object, whose single admin entry is passed to the Admin adapter, so
 * reading nests Params, then Roles, then Admin, then Users. Unknown keys are skipped on read.
 * admin is required and must not be null, and toJson always writes it.
 */
package com.yandex.messaging.core.net.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ChangeChatRolesParams_RolesJsonAdapter(moshi: Moshi) :
    JsonAdapter<ChangeChatRolesParams.Roles>() {

  /**
   * With one key, selectName yields 0 for admin and -1 for anything else.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("admin")

  private val adminAdapter: JsonAdapter<ChangeChatRolesParams.Admin> =
      moshi.adapter<ChangeChatRolesParams.Admin>(ChangeChatRolesParams.Admin::class.java, emptySet(),
      "admin")

  override fun fromJson(reader: JsonReader): ChangeChatRolesParams.Roles {
    var admin: ChangeChatRolesParams.Admin? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> admin = adminAdapter.fromJson(reader) ?: throw Util.unexpectedNull("admin", "admin",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object like {} or one holding only unknown keys leaves admin null and throws here.
    if (admin == null) {
      throw Util.missingProperty("admin", "admin", reader)
    }
    return ChangeChatRolesParams.Roles(
        admin = admin
    )
  }

  override fun toJson(writer: JsonWriter, value: ChangeChatRolesParams.Roles?) {
    // Writing null throws instead of emitting a JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("admin")
    adminAdapter.toJson(writer, value.admin)
    writer.endObject()
  }

  override fun toString(): String = buildString(49) {
    append("GeneratedJsonAdapter(").append("ChangeChatRolesParams.Roles").append(')')
  }
}
