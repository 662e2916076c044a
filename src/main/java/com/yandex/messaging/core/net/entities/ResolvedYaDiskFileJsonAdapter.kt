/*
 * Converts ResolvedYaDiskFile to and from a JSON object with the required keys upload_id and
 * upload_url, using one shared string adapter for both. Reading tracks each value in a nullable
 * local and skips unrecognized keys. It throws if a value is an explicit JSON null, or if either
 * key is still unset once the object closes. Writing emits both keys in fixed order and refuses a
 * null value.
 */
package com.yandex.messaging.core.net.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * JsonAdapter for [ResolvedYaDiskFile].
 */
class ResolvedYaDiskFileJsonAdapter(moshi: Moshi) : JsonAdapter<ResolvedYaDiskFile>() {
    /**
     * Index 0 maps to upload_id and index 1 maps to upload_url in the when branches of fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("upload_id", "upload_url")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "uploadId")

    override fun fromJson(reader: JsonReader): ResolvedYaDiskFile? {
        var uploadId: String? = null
        var uploadUrl: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A name outside the options table yields -1; a repeated known key overwrites the
            // earlier value.
            when (reader.selectName(options)) {
                0 -> uploadId = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("uploadId", "upload_id", reader)
                1 -> uploadUrl = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("uploadUrl", "upload_url", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Presence is checked only after endObject, so an object holding just upload_id fails on
        // uploadUrl.
        reader.endObject()
        return ResolvedYaDiskFile(
                uploadId = uploadId ?: throw Util.missingProperty("uploadId", "upload_id", reader),
                uploadUrl = uploadUrl ?: throw Util.missingProperty("uploadUrl", "upload_url",
                        reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ResolvedYaDiskFile?) {
        // Callers that need to write null must wrap this adapter with nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("upload_id")
        stringAdapter.toJson(writer, value_.uploadId)
        writer.name("upload_url")
        stringAdapter.toJson(writer, value_.uploadUrl)
        writer.endObject()
    }

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("ResolvedYaDiskFile").append(')')
    }
}
