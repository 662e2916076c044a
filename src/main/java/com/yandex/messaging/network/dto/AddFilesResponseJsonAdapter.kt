/*
 * Decodes and encodes AddFilesResponse as a JSON object whose only recognised key is files. Each
 * list element is read by a List<AddFilesResult> adapter fetched from Moshi at construction, so
 * result fields follow AddFilesResult's own mapping. Unrecognised keys are skipped, so extra
 * fields do not fail decoding.
 */
package com.yandex.messaging.network.dto

import com.yandex.messaging.core.net.entities.AddFilesResult
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class AddFilesResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AddFilesResponse>() {

    private val options: JsonReader.Options =
            JsonReader.Options.of("files")

    private val listOfAddFilesResultAdapter: JsonAdapter<List<AddFilesResult>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, AddFilesResult::class.java),
                    emptySet(),
                    "files")

    @Suppress("unused")
    override fun fromJson(reader: JsonReader): AddFilesResponse {
        var files: List<AddFilesResult>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Decoding fails if files is null; an empty array yields an empty list.
                0 -> files = listOfAddFilesResultAdapter.fromJson(reader) ?: throw Util.unexpectedNull("files", "files", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Throws missingProperty when the object had no files key, for example an empty object {}.
        return AddFilesResponse(
                files = files ?: throw Util.missingProperty("files", "files", reader)
        )
    }

    @Suppress("unused")
    override fun toJson(writer: JsonWriter, value: AddFilesResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("files")
        listOfAddFilesResultAdapter.toJson(writer, value.files)
        writer.endObject()
    }

    /**
     * Yields GeneratedJsonAdapter(AddFilesResponse); 38 is only the builder's initial capacity.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("AddFilesResponse").append(')')
    }
}
