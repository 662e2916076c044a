/*
 * Converts AudioBookSyncItem to and from JSON through the Apollo adapter API, handing each of the
 * three nested objects to its own adapter. Reading accepts the fields in any order, while writing
 * always emits book, document, progress in that order.
 */
package app.books2

import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object AudioBookSyncItemAdapter : Adapter<AudioBookSyncItem> {
    /**
     * selectName returns the index of the matched name in this list, so the branches 0, 1 and 2 in
     * fromJson must stay aligned with this order.
     */
    private val RESPONSE_NAMES = listOf<String>(
        "book",
        "document",
        "progress"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AudioBookSyncItem {
        var book: AudioBookSyncItem.Book? = null
        var document: AudioBookSyncItem.Document? = null
        var progress: AudioBookSyncItem.Progress? = null

        while (true) {
            // The loop keeps reading until selectName returns an index outside 0..2; a field seen
            // twice keeps its last value.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> book = UuidPairAdapter2.obj().fromJson(reader, customScalarAdapters)
                1 -> document = ProgressAdapter5.obj().fromJson(reader, customScalarAdapters)
                2 -> progress = TypedImpressionAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // The !! calls throw NullPointerException if book or document never appeared; only
        // progress may be missing or null.
        return AudioBookSyncItem(
            book = book!!,
            document = document!!,
            progress = progress
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AudioBookSyncItem) {
        writer.name("book")
        UuidPairAdapter2.obj().toJson(writer, customScalarAdapters, value.book)
        writer.name("document")
        ProgressAdapter5.obj().toJson(writer, customScalarAdapters, value.document)
        writer.name("progress")
        TypedImpressionAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.progress)
    }
}
