/*
 * Reads and writes the Packs wrapper, a JSON object with a single packs array. Every element is
 * delegated to the adapter Moshi resolves for Pack. Parsing follows the same steps as the Pack
 * adapter: match names, reject explicit nulls, skip unknown keys, then check presence once the
 * object closes.
 */
package com.yandex.attachments.common.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PacksJsonAdapter(moshi: Moshi) : JsonAdapter<Packs>() {
    private val options: JsonReader.Options = JsonReader.Options.of("packs")

    /**
     * Each element of the list goes through the adapter Moshi returns for Pack, so one malformed
     * pack fails the whole read.
     */
    private val listOfPackAdapter: JsonAdapter<List<Pack>> = moshi.adapter(Types.newParameterizedType(List::class.java, Pack::class.java), emptySet(), "packs")

    override fun fromJson(reader: JsonReader): Packs {
        reader.beginObject()
        var packs: List<Pack>? = null

        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    packs = this.listOfPackAdapter.fromJson(reader)
                    if (packs == null) {
                        throw Util.unexpectedNull("packs", "packs", reader)
                    }

                }
                -1 -> {
                    // Any key other than packs is skipped together with its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // An object with no packs key, such as {}, fails here. An empty array still yields a Packs
        // with an empty list.
        if (packs == null) {
            throw Util.missingProperty("packs", "packs", reader)
        } else {
            return Packs(packs)
        }
    }

    override fun toJson(writer: JsonWriter, value_: Packs?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("packs")
            this.listOfPackAdapter.toJson(writer, value_.packs)
            writer.endObject()
        }
    }

    override fun toString(): String {
        // The capacity 27 is 21 + 5 + 1, the length of "GeneratedJsonAdapter(Packs)".
        val sb = StringBuilder(27)
        sb.append("GeneratedJsonAdapter(").append("Packs").append(')')
        return sb.toString()
    }
}
