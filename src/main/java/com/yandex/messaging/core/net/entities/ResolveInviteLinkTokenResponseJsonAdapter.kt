/*
 * Reads and writes ResolveInviteLinkTokenResponse as a JSON object whose only required key,
 * "user", holds a UserData object. Decoding and encoding of that nested object go to the adapter
 * that Moshi resolves for UserData, so this class handles only the surrounding braces and the key.
 */
package com.yandex.messaging.core.net.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ResolveInviteLinkTokenResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ResolveInviteLinkTokenResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("user")
    private val userDataAdapter: JsonAdapter<UserData> = moshi.adapter(UserData::class.java,
        setOf(), "user")

    override fun fromJson(reader: JsonReader): ResolveInviteLinkTokenResponse {
        var user: UserData? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well leaves the reader at the next key, so unknown
                    // keys are tolerated: {"user":{...},"extra":1} still parses.
                    reader.skipValue()
                    continue
                }
                0 -> user = userDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("user",
                    "user", reader)
            }
        }
        reader.endObject()
        return ResolveInviteLinkTokenResponse(
            user = user ?: throw Util.missingProperty("user", "user", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: ResolveInviteLinkTokenResponse?) {
        // Null is rejected rather than written as JSON null, and callers that need JSON null must
        // wrap the adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("user")
        userDataAdapter.toJson(writer, value.user)
        writer.endObject()
    }

    override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(").append("ResolveInviteLinkTokenResponse").append(')')
    }
}
