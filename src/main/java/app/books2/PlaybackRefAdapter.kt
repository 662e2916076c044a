/*
 * Maps AudioBookSyncItem.CurrentPosition to and from JSON as __typename plus an
 * audioDocumentPosition fragment that ListeningProgressAdapter parses from the same object.
 * fromJson reads __typename, rewinds, then passes the whole object on. writeValue writes
 * __typename and lets ListeningProgressAdapter add its fields next to it. ProgressAdapter5 calls
 * this adapter through obj(true).nullable(), so the object arrives buffered and a JSON null never
 * reaches this code.
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object PlaybackRefAdapter : Adapter<AudioBookSyncItem.CurrentPosition> {
    private val responseNames = listOf(
        "__typename", // 0
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AudioBookSyncItem.CurrentPosition {
        var typename: String? = null

        while (true) {
            when (reader.selectName(responseNames)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters) // Strings
                else -> break
            }
        }

        // The rewind lets the fragment parser read keys this loop skipped; it depends on the
        // buffering done by obj(true).
        reader.rewind()
        val audioDocumentPosition = ListeningProgressAdapter.fromJson(reader, customScalarAdapters)
        // Throws NullPointerException when __typename was missing.
        return AudioBookSyncItem.CurrentPosition(
            __typename = typename!!,
            audioDocumentPosition = audioDocumentPosition,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AudioBookSyncItem.CurrentPosition) {
        writeValue(writer, customScalarAdapters, value)
    }

    fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AudioBookSyncItem.CurrentPosition) {
        writer.name(responseNames[0]) // __typename
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        ListeningProgressAdapter.toJson(writer, customScalarAdapters, value.audioDocumentPosition)
    }

}
