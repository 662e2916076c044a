/*
 * Converts AddFilesParams to and from JSON with the keys chat_id and files. It pairs Moshi's
 * String adapter with a list adapter that handles each element through the AddFilesParam adapter.
 * Both keys are required on reading, and unknown keys are skipped.
 */
package com.yandex.messaging.core.net.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.io.IOException

public class AddFilesParamsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AddFilesParams>() {
  private val options: JsonReader.Options = JsonReader.Options.of("chat_id", "files")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "chatId")

  /**
   * Built from the parameterized List<AddFilesParam> type, so Moshi can pick the per-element
   * adapter.
   */
  private val listOfAddFilesParamAdapter: JsonAdapter<List<AddFilesParam>> =
      moshi.adapter<List<AddFilesParam>>(Types.newParameterizedType(List::class.java, AddFilesParam::class.java), emptySet(), "files")

  @Throws(IOException::class)
  public override fun fromJson(reader: JsonReader): AddFilesParams {
    var chatId: String? = null
    var files: List<AddFilesParam>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // selectName returns the key's index in options (chat_id 0, files 1) or -1 for any other
        // key. A null value for either key throws immediately.
        0 -> chatId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("chatId", "chat_id", reader)
        1 -> files = listOfAddFilesParamAdapter.fromJson(reader) ?: throw Util.unexpectedNull("files", "files", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Each absent key throws with both its property name and its JSON name. chatId is checked
    // first, so when both keys are absent the error names chat_id.
    return AddFilesParams(
        chatId = chatId ?: throw Util.missingProperty("chatId", "chat_id", reader),
        files = files ?: throw Util.missingProperty("files", "files", reader)
    )
  }

  @Throws(IOException::class)
  public override fun toJson(writer: JsonWriter, value_: AddFilesParams?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("chat_id")
    stringAdapter.toJson(writer, value_.chatId)
    writer.name("files")
    listOfAddFilesParamAdapter.toJson(writer, value_.files)
    writer.endObject()
  }

  public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("AddFilesParams").append(')')
  }
}
