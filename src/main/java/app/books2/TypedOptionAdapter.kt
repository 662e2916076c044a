/*
 * Builds SnippetAudioBookFragment.SnippetAudioBookBook from one JSON object that is read twice:
 * first for __typename, then, after a rewind, by FeaturedWorkAdapter for the snippetBookFragment
 * fields. toJson writes __typename and then lets FeaturedWorkAdapter add its fields to the same
 * object.
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object TypedOptionAdapter: Adapter<SnippetAudioBookFragment.SnippetAudioBookBook> {
  private val RESPONSE_NAMES: List<String> = listOf(
    "__typename"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SnippetAudioBookFragment.SnippetAudioBookBook {
    var __typename_: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename_ = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The fragment reads its fields from the same object again
    reader.rewind()
    // Without the rewind, FeaturedWorkAdapter would start after the fields the loop has already
    // consumed and would miss them.
    val snippetBookFragment = FeaturedWorkAdapter.fromJson(reader, customScalarAdapters)
    // A missing __typename throws at the !! only after the fragment has already been parsed.
    return SnippetAudioBookFragment.SnippetAudioBookBook(
      __typename = __typename_!!,
      snippetBookFragment = snippetBookFragment
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SnippetAudioBookFragment.SnippetAudioBookBook) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    FeaturedWorkAdapter.toJson(writer, customScalarAdapters, value.snippetBookFragment)
  }
}
