/*
 * Converts a ComicBookSyncItem.Progress to and from Apollo JSON. fromJson reads __typename,
 * rewinds, and hands the same object to ReadingStatusAdapter. That is the same fragment adapter
 * used for TextSerialSyncItem.Progress. toJson writes __typename and then the fragment's output
 * through the same writer.
 */
package app.books2

import com.apollographql.apollo3.api.json.JsonReader

object TextBookSnippetAdapter : com.apollographql.apollo3.api.Adapter<ComicBookSyncItem.Progress> {
    private val RESPONSE_NAMES = listOf(
        "__typename"
    )
    override fun fromJson(reader: JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): ComicBookSyncItem.Progress {
        var typename: String? = null
        // Only index 0 is matched, so any other selectName result breaks the loop.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = com.apollographql.apollo3.api.StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The fragment's fields are read again from the start of the same object
        reader.rewind()
        val progressFragment = ReadingStatusAdapter.fromJson(reader, customScalarAdapters)
        // typename!! throws NullPointerException if no __typename key was present.
        return ComicBookSyncItem.Progress(
            __typename = typename!!,
            progressFragment = progressFragment
        )
    }

    /**
     * The caller must open and close the enclosing object, since neither call is made here.
     */
    override fun toJson(writer: json.JsonWriter2, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters, value: ComicBookSyncItem.Progress) {
        writer.name("__typename")
        com.apollographql.apollo3.api.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        ReadingStatusAdapter.toJson(
                writer, customScalarAdapters,
                value.progressFragment
        )
    }
}
