/*
 * Moshi adapter that maps LeaveThreadParams to and from {"thread_id": string}. fromJson keeps the
 * last "thread_id" it sees and skips unknown keys, and toJson emits just that key.
 */
package com.yandex.messaging.internal.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LeaveThreadParamsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LeaveThreadParams>() {
    /**
     * selectName returns 0 for "thread_id", the only entry in this list, and -1 for any other
     * name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("thread_id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "threadId")

    override fun fromJson(reader: JsonReader): LeaveThreadParams {
        var threadId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null value throws rather than leaving threadId null, and a duplicate key
                // replaces the earlier value.
                0 -> threadId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("threadId",
                    "thread_id", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return LeaveThreadParams(
            threadId = threadId ?: throw Util.missingProperty("threadId", "thread_id", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: LeaveThreadParams?) {
        // Null input is refused; wrap this adapter with nullSafe() to allow writing a JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("thread_id")
        stringAdapter.toJson(writer, value_.threadId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(LeaveThreadParams)"
}
