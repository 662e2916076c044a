/*
 * Reads and writes a ContentItem whose __typename and fragment fields share one JSON object.
 * fromJson scans the object for __typename, then rewinds the reader to the start of that object so
 * SectionGroupsAdapter2 can read the fragment fields from the same object. toJson writes
 * __typename and then calls SectionGroupsAdapter2.toJson on the same writer. Because no object is
 * begun here, the writer must already be inside one.
 */
package app.graphql.adapter2

import app.graphql.adapters2.SectionGroupsAdapter2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import operations.ContentSection.ContentItem

object ContentItemAdapter : Adapter<ContentItem> {
    private val RESPONSE_NAMES = listOf(
        "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ContentItem {
        var _typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Read the fragment fields from the same object again
        reader.rewind()
        val _contentFragment = SectionGroupsAdapter2.fromJson(reader, customScalarAdapters)

        // __typename is required; if it is absent, the !! throws NullPointerException.
        return ContentItem(
            __typename = _typename!!,
            contentFragment = _contentFragment
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ContentItem) {
        writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        SectionGroupsAdapter2.toJson(writer, customScalarAdapters, value.contentFragment)
    }
}
