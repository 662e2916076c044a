/*
 * Converts OutOrganizationUser to and from a JSON object with keys "guid", "avatar_id" and
 * "display_name". fromJson collects each key into a local variable and builds the object only once
 * the JSON object ends, so required fields are checked after all keys are read. guid and
 * display_name must be present and non-null, while avatar_id may be missing or null.
 */
package com.yandex.messaging.core.net.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class OutOrganizationUserJsonAdapter(moshi: Moshi) : JsonAdapter<OutOrganizationUser>() {
  private val options: JsonReader.Options = JsonReader.Options.of("guid", "avatar_id",
      "display_name")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "guid")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "avatarId")

  public override fun fromJson(reader: JsonReader): OutOrganizationUser {
    var guid: String? = null
    var avatarId: String? = null
    var displayName: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // Indexes follow the order in options: 0 is guid, 1 is avatar_id and 2 is display_name; a
      // repeated key keeps the last value.
      when (reader.selectName(options)) {
        0 -> guid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("guid", "guid",
            reader)
        1 -> avatarId = nullableStringAdapter.fromJson(reader)
        2 -> displayName = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("displayName", "display_name", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing guid or display_name throws here via missingProperty, which is distinct from the
    // unexpectedNull thrown inside the loop for an explicit null.
    return OutOrganizationUser(
        guid = guid ?: throw Util.missingProperty("guid", "guid", reader),
        avatarId = avatarId,
        displayName = displayName ?: throw Util.missingProperty("displayName", "display_name",
            reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: OutOrganizationUser?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("guid")
    stringAdapter.toJson(writer, value_.guid)
    writer.name("avatar_id")
    nullableStringAdapter.toJson(writer, value_.avatarId)
    writer.name("display_name")
    stringAdapter.toJson(writer, value_.displayName)
    writer.endObject()
  }

  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("OutOrganizationUser").append(')') }
}
