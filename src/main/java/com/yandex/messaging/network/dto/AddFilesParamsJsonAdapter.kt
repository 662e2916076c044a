/*
 * Converts AddFilesParams to and from a JSON object with keys chat_id and files, both required.
 * fromJson loops over the object's names, fills nullable locals by option index and skips unknown
 * keys. It builds the data class only after the object closes. The files list goes through a
 * List<AddFilesParam> adapter obtained from Moshi, which uses the AddFilesParam mapping for each
 * element. toJson writes chat_id first, then files.
 */
package com.yandex.messaging.network.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class AddFilesParamsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AddFilesParams>() {

    /**
     * Index order matters: 0 maps to chat_id and 1 to files in the when below.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("chat_id", "files")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter<String>(String::class.java, emptySet(), "chatId")

    private val listOfAddFilesParamAdapter: JsonAdapter<List<AddFilesParam>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, AddFilesParam::class.java),
                    emptySet(),
                    "files")

    @Suppress("unused")
    override fun fromJson(reader: JsonReader): AddFilesParams {
        var chatId: String? = null
        var files: List<AddFilesParam>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A present but null value throws unexpectedNull; keys may arrive in either order
                // because each is stored separately.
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
        // For {"chat_id":"c"} with no files key, files stays null and missingProperty is thrown.
        return AddFilesParams(
            chatId = chatId ?: throw Util.missingProperty("chatId", "chat_id", reader),
            files = files ?: throw Util.missingProperty("files", "files", reader)
        )
    }

    @Suppress("unused")
    override fun toJson(writer: JsonWriter, value: AddFilesParams?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("chat_id")
        stringAdapter.toJson(writer, value.chatId)
        writer.name("files")
        listOfAddFilesParamAdapter.toJson(writer, value.files)
        writer.endObject()
    }

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("AddFilesParams").append(')')
    }
}
