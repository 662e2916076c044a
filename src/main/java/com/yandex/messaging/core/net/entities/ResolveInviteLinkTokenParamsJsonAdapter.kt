/*
 * Moshi JSON adapter for ResolveInviteLinkTokenParams, an object with one required string field,
 * "token". fromJson walks the object's keys and matches each against a prebuilt options table. It
 * hands the matched value to a String adapter taken from the Moshi instance. toJson writes the
 * same single key back with that String adapter.
 */
package com.yandex.messaging.core.net.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ResolveInviteLinkTokenParamsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ResolveInviteLinkTokenParams>() {
    /**
     * Index 0 of this table is what selectName returns for "token", and -1 means any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("token")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(kotlin.String::class.java, setOf(), "token")

    override fun fromJson(reader: JsonReader): ResolveInviteLinkTokenParams {
        var token: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                    continue
                }
                // An explicit JSON null fails here, while an absent key is caught only after the
                // object closes.
                0 -> token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token",
                    "token", reader)
            }
        }
        reader.endObject()
        return ResolveInviteLinkTokenParams(
            token = token ?: throw Util.missingProperty("token", "token", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: ResolveInviteLinkTokenParams?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("token")
        stringAdapter.toJson(writer, value.token)
        writer.endObject()
    }

    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("ResolveInviteLinkTokenParams").append(')')
    }
}
