package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

/**
 * Both listed keys are required; the audio book part is read by AudioBookAdapter from the same
 * object after these keys.
 */
object BookResponseAdapter : Adapter<SearchSnippetAudioBookFragment> {
    private val FIELD_NAMES = listOf("__typename", "book")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchSnippetAudioBookFragment {
        var typename: String? = null
        var book: SearchSnippetAudioBookFragment.Book? = null

        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                // The book value goes through DoubleAdapter with ItemRefAdapter and true, the same
                // wrapping toJson uses, so both directions agree.
                1 -> book = ItemRefAdapter.obj(true).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // reader.rewind() runs after the listed keys are consumed and before AudioBookAdapter reads the
        // same object.
        reader.rewind()
        val audioBook = AudioBookAdapter.fromJson(reader, customScalarAdapters)

        return SearchSnippetAudioBookFragment(
                __typename = typename!!,
                book = book!!,
                audioBook = audioBook
        )
    }

    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: SearchSnippetAudioBookFragment) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        writer.name("book")
        ItemRefAdapter.obj(true).toJson(writer, customScalarAdapters, value.book)

        // AudioBookAdapter adds its own keys; this writes no key of its own for it.
        AudioBookAdapter.write(writer, customScalarAdapters, value.audioBook)
    }
}
