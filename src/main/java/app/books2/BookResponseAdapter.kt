package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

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
                0 -> typename = Adapters.a.fromJson(reader, customScalarAdapters)
                // The book value goes through Adapters.c with ItemRefAdapter and true, the same
                // wrapping toJson uses, so both directions agree.
                1 -> book = Adapters.c(ItemRefAdapter, true).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // reader.h() runs after the listed keys are consumed and before AudioBookAdapter reads the
        // same object.
        reader.h()
        val audioBook = AudioBookAdapter.fromJson(reader, customScalarAdapters)

        return SearchSnippetAudioBookFragment(
                typename = typename!!,
                book = book!!,
                audioBook = audioBook
        )
    }

    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: SearchSnippetAudioBookFragment) {
        writer.r2("__typename")
        Adapters.a.toJson(writer, customScalarAdapters, value.typename)
        writer.r2("book")
        Adapters.c(ItemRefAdapter, true).toJson(writer, customScalarAdapters, value.book)

        // AudioBookAdapter adds its own keys; this writes no key of its own for it.
        AudioBookAdapter.write(writer, customScalarAdapters, value.audioBook)
    }
}
