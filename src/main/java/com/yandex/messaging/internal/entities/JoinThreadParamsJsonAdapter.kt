/*
 * Moshi adapter that converts JoinThreadParams to and from a JSON object with one "thread_id"
 * string. fromJson walks every name, keeps the last "thread_id" value and skips all other keys,
 * while toJson writes only that one key.
 */
package com.yandex.messaging.internal.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class JoinThreadParamsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<JoinThreadParams>() {
    private val options: JsonReader.Options = JsonReader.Options.of("thread_id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "threadId")

    override fun fromJson(reader: JsonReader): JoinThreadParams {
        var threadId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null here throws instead of being stored, and a repeated "thread_id" key
                // overwrites the earlier value.
                0 -> threadId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("threadId",
                    "thread_id", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and its value keeps the reader on the next name, so
                    // {"x":[1],"thread_id":"a"} still yields "a".
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Input without the key, such as {}, fails here, after the whole object has been consumed.
        return JoinThreadParams(
            threadId = threadId ?: throw Util.missingProperty("threadId", "thread_id", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: JoinThreadParams?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("thread_id")
        stringAdapter.toJson(writer, value_.threadId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(JoinThreadParams)"
}
