/*
 * Moshi adapter that reads and writes a ResolvedYaDiskFile as a JSON object with upload_id and
 * upload_url string members. Reading and writing share one String adapter, and both keys are
 * needed to build a value.
 */
package com.yandex.messaging.network.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ResolvedYaDiskFileJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ResolvedYaDiskFile>() {
  /**
   * selectName returns the index in this list, so 0 means upload_id and 1 means upload_url.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("upload_id", "upload_url")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "uploadId")

  override fun fromJson(reader: JsonReader): ResolvedYaDiskFile {
    var uploadId: String? = null
    var uploadUrl: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A key that is present with a null value fails here at once, while a missing key fails
        // only after the object ends.
        0 -> uploadId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uploadId",
            "upload_id", reader)
        1 -> uploadUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uploadUrl",
            "upload_url", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Each key is required; if a key repeats, the last value read wins.
    return ResolvedYaDiskFile(
        uploadId = uploadId ?: throw Util.missingProperty("uploadId", "upload_id", reader),
        uploadUrl = uploadUrl ?: throw Util.missingProperty("uploadUrl", "upload_url", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ResolvedYaDiskFile?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are always written in the same order, upload_id then upload_url, matching the options
    // list.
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
