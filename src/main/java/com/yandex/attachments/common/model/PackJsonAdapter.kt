/*
 * Converts Pack to and from a JSON object with the keys id, title and items using Moshi. The
 * constructor asks Moshi for one delegate adapter per field. fromJson walks the object's names and
 * hands each known value to its delegate. It builds Pack only after the object closes and all
 * three values are present. toJson writes the same three keys in a fixed order through the same
 * delegates.
 */
package com.yandex.attachments.common.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PackJsonAdapter(moshi: Moshi) : JsonAdapter<Pack>() {
    /**
     * selectName returns the index of the matched name: 0 for id, 1 for title and 2 for items. The
     * order here must therefore match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "items")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), emptySet(), "title")

    /**
     * Each Item element is decoded by whatever adapter Moshi resolves for Item, so the element
     * shape is defined there.
     */
    private val listOfItemAdapter: JsonAdapter<List<Item>> = moshi.adapter(Types.newParameterizedType(List::class.java, Item::class.java), emptySet(), "items")

    override fun fromJson(reader: JsonReader): Pack {
        reader.beginObject()
        // The locals start as null so that a key that never appeared can be told apart after the
        // loop, since every Pack field is non-null.
        var id: String? = null
        var title: Map<String, String>? = null
        var items: List<Item>? = null

        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    id = this.stringAdapter.fromJson(reader)
                    if (id == null) {
                        // An explicit JSON null is rejected here at once, rather than being
                        // treated like a missing key.
                        throw Util.unexpectedNull("id", "id", reader)
                    }

                }
                1 -> {
                    title = this.mapOfStringStringAdapter.fromJson(reader)
                    if (title == null) {
                        throw Util.unexpectedNull("title", "title", reader)
                    }

                }
                2 -> {
                    items = this.listOfItemAdapter.fromJson(reader)
                    if (items == null) {
                        throw Util.unexpectedNull("items", "items", reader)
                    }

                }
                -1 -> {
                    // selectName gives -1 for an unknown key, which is skipped along with its
                    // value. For example, in {"id":"a","x":1,...} the x entry is ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // A repeated key keeps its last value, because each match overwrites the local. Missing
        // keys are checked in declaration order, so an object lacking both title and items fails
        // naming title.
        if (id == null) {
            throw Util.missingProperty("id", "id", reader)
        } else if (title == null) {
            throw Util.missingProperty("title", "title", reader)
        } else if (items == null) {
            throw Util.missingProperty("items", "items", reader)
        } else {
            return Pack(id, title, items)
        }
    }

    override fun toJson(writer: JsonWriter, value_: Pack?) {
        if (value_ == null) {
            // A null Pack cannot be written here; a caller that needs null output must wrap this
            // adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("id")
            this.stringAdapter.toJson(writer, value_.id)
            writer.name("title")
            this.mapOfStringStringAdapter.toJson(writer, value_.title)
            writer.name("items")
            this.listOfItemAdapter.toJson(writer, value_.items)
            writer.endObject()
        }
    }

    override fun toString(): String {
        // The capacity 26 is exactly the length of "GeneratedJsonAdapter(Pack)": 21 + 4 + 1
        // characters.
        val sb = StringBuilder(26)
        sb.append("GeneratedJsonAdapter(").append("Pack").append(')')
        return sb.toString()
    }
}
