/*
 * Reads and writes ShareFileResponse as a JSON object whose required "file_ids" key holds an array
 * of strings. fromJson fails with a Moshi error if the key is null or missing, and skips every
 * other key. toJson always writes file_ids through the same array adapter.
 */
package com.yandex.messaging.core.net.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ShareFileResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ShareFileResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("file_ids")

    /**
     * Types.arrayOf describes String[], so Moshi resolves an array adapter instead of a list
     * adapter.
     */
    private val arrayOfStringAdapter: JsonAdapter<Array<String>> =
        moshi.adapter<Array<String>>(
            Types.arrayOf(String::class.java),
            emptySet(), "fileIds"
        )

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("ShareFileResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): ShareFileResponse {
        reader.beginObject()
        // Null here means "not seen yet", which lets the check after endObject detect a missing
        // key.
        var fileIds: Array<String>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    fileIds = arrayOfStringAdapter.fromJson(reader)
                    // An explicit JSON null fails at once, while the object is still being read.
                    if (fileIds == null) {
                        throw Util.unexpectedNull(
                            "fileIds", "file_ids", reader
                        )
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing file_ids is reported only after the whole object, including any skipped keys,
        // has been consumed.
        return ShareFileResponse(
            fileIds = fileIds ?: throw Util.missingProperty("fileIds", "file_ids", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ShareFileResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("file_ids")
        arrayOfStringAdapter.toJson(writer, value_.fileIds)
        writer.endObject()
    }
}
