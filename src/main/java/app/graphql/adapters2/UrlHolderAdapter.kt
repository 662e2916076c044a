/*
 * Reads and writes RichTextItem.DarkUrl, an object with one required string field, url.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

object UrlHolderAdapter : Adapter<RichTextItem.DarkUrl> {
    private val RESPONSE_NAMES = listOf("url")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RichTextItem.DarkUrl {
        var _url: String? = null

        // The loop stops as soon as selectName returns anything other than 0, and only url is
        // collected.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _url = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }


        // If url was absent, !! throws NullPointerException instead of building a DarkUrl with a
        // null url.
        return RichTextItem.DarkUrl(
            url = _url!!
        )
    }

    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: RichTextItem.DarkUrl) {
        writeValue(writer, customScalarAdapters, value)
    }

    /**
     * Emits just the url pair, and writeValue opens or closes no object of its own.
     */
    fun writeValue(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: RichTextItem.DarkUrl) {
        writer.name("url")
        StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
}
