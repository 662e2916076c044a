/*
 * Reads and writes AddFilesResponse as a JSON object with a single files array. Each element goes
 * to the adapter Moshi supplies for AddFilesResult. Unknown keys are skipped on reading, and files
 * must be present and non-null.
 */
package com.yandex.messaging.core.net.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.io.IOException

public class AddFilesResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AddFilesResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("files")

  private val listOfAddFilesResultAdapter: JsonAdapter<List<AddFilesResult>> =
      moshi.adapter<List<AddFilesResult>>(Types.newParameterizedType(List::class.java, AddFilesResult::class.java), emptySet(), "files")

  @Throws(IOException::class)
  public override fun fromJson(reader: JsonReader): AddFilesResponse {
    var files: List<AddFilesResult>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An empty array is accepted and yields an empty list; only a JSON null here is rejected.
        0 -> files = listOfAddFilesResultAdapter.fromJson(reader) ?: throw Util.unexpectedNull("files", "files", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AddFilesResponse(
        files = files ?: throw Util.missingProperty("files", "files", reader)
    )
  }

  @Throws(IOException::class)
  public override fun toJson(writer: JsonWriter, value_: AddFilesResponse?) {
    // Null is refused rather than written as JSON null. Wrapping the adapter with nullSafe()
    // handles null before this method is reached.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("files")
    listOfAddFilesResultAdapter.toJson(writer, value_.files)
    writer.endObject()
  }

  /**
   * 38 is the exact result length: 21 for the prefix, 16 for AddFilesResponse and 1 for the
   * parenthesis.
   */
  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("AddFilesResponse").append(')')
  }
}
