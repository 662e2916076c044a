/*
 * Converts OutOrganizationUser to and from a JSON object with Moshi. fromJson collects each
 * matched key into a local and builds the user only after endObject, so key order does not matter
 * and unknown keys are ignored. toJson writes all three keys in a fixed order through the same two
 * delegate adapters.
 */
package com.yandex.messaging.domain.chat

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OutOrganizationUserJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<OutOrganizationUser>() {
    /**
     * The order here fixes the indexes selectName returns: 0 for guid, 1 for avatar_id, 2 for
     * display_name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "guid",
        "avatar_id",
        "display_name"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "guid")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "avatarId")

    override fun fromJson(reader: JsonReader): OutOrganizationUser {
        var guid: String? = null
        var avatarId: String? = null
        var displayName: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // An explicit JSON null for guid fails at once; a repeated key simply overwrites
                // the earlier value.
                0 -> guid = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("guid",
                        "guid", reader)

                1 -> avatarId = this.nullableStringAdapter.fromJson(reader)
                2 -> displayName = this.stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("displayName", "display_name", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName leaves an unmatched name unread, so both the name and its value
                    // must be skipped to reach the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared is still null here, so a missing guid or display_name throws,
        // while a missing avatar_id becomes null.
        return OutOrganizationUser(
            guid = guid ?: throw Util.missingProperty("guid", "guid", reader),
            avatarId = avatarId,
                    displayName = displayName ?: throw Util.missingProperty("displayName",
                    "display_name", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: OutOrganizationUser?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("guid")
        this.stringAdapter.toJson(writer, value_.guid)
        writer.name("avatar_id")
        // A null avatar id is passed to the writer as a JSON null; whether the key then appears
        // depends on the writer's serializeNulls setting.
        this.nullableStringAdapter.toJson(writer, value_.avatarId)
        writer.name("display_name")
        this.stringAdapter.toJson(writer, value_.displayName)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity matches the label's length: 21 + 19 + 1 = 41 characters.
        val sb = StringBuilder(41)
        sb.append("GeneratedJsonAdapter(").append("OutOrganizationUser").append(')')
        val toString = sb.toString()
        return toString
    }
}
