/*
 * Converts a TextSerialSyncItem.Progress to and from Apollo JSON. fromJson takes __typename from
 * the object, rewinds, and lets ReadingStatusAdapter read its fragment from that same object.
 * toJson writes __typename and then passes the same writer to ReadingStatusAdapter.
 */
package app.books2

import com.apollographql.apollo3.api.json.JsonReader

object AudioBookSnippetAdapter : com.apollographql.apollo3.api.Adapter<TextSerialSyncItem.Progress> {
    private val RESPONSE_NAMES = listOf(
        "__typename"
    )
    override fun fromJson(reader: JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): TextSerialSyncItem.Progress {
        var typename: String? = null
        // The loop ends on the first selectName result other than 0. Only __typename is read here.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = com.apollographql.apollo3.api.StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The fragment's fields are read again from the start of the same object
        reader.rewind()
        val progressFragment = ReadingStatusAdapter.fromJson(reader, customScalarAdapters)
        // typename!! throws NullPointerException when the object carried no __typename.
        return TextSerialSyncItem.Progress(
            __typename = typename!!,
            progressFragment = progressFragment
        )
    }

    /**
     * No beginObject or endObject is written here, so the caller must already have opened the
     * enclosing object.
     */
    override fun toJson(writer: json.JsonWriter2, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters, value: TextSerialSyncItem.Progress) {
        writer.name("__typename")
        com.apollographql.apollo3.api.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        ReadingStatusAdapter.toJson(
                writer, customScalarAdapters,
                value.progressFragment
        )
    }
}
