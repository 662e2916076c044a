/*
 * Converts a TextSerialSyncItem holding a required book and optional currentEpisode and progress
 * objects, each handled by its own nested adapter.
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ReadingProgressAdapter : Adapter<TextSerialSyncItem> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): TextSerialSyncItem {
        var _book: TextSerialSyncItem.Book? = null
        var _currentEpisode: TextSerialSyncItem.CurrentEpisode? = null
        var _progress: TextSerialSyncItem.Progress? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // book is read with an unbuffered obj(), while progress uses obj(true) so that
                // AudioBookSnippetAdapter can rewind within it.
                0 -> _book = UuidPairAdapter.obj()
                    .fromJson(reader, customScalarAdapters)
                // nullable() turns a JSON null into a Kotlin null, so currentEpisode and progress
                // may be null or absent without failing; only a missing book makes the !! below
                // throw.
                1 -> _currentEpisode = BookmarkAdapter.obj().nullable()
                    .fromJson(reader, customScalarAdapters)
                2 -> _progress = AudioBookSnippetAdapter.obj(true).nullable()
                    .fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return TextSerialSyncItem(
            book = _book!!,
            currentEpisode = _currentEpisode,
            progress = _progress
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: TextSerialSyncItem
    ) {
        writer.name("book")
        UuidPairAdapter.obj().toJson(writer, customScalarAdapters, value.book)
        // All three keys are always written; a null currentEpisode or progress goes out as JSON
        // null rather than being left out.
        writer.name("currentEpisode")
        BookmarkAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.currentEpisode)
        writer.name("progress")
        AudioBookSnippetAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.progress)
    }

    private val RESPONSE_NAMES = listOf<String>("book", "currentEpisode", "progress")
}
