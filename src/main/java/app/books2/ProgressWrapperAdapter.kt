/*
 * Maps a JSON object with a single optional progress field to ProgressAudioBookFragment and back,
 * delegating the nested object to BookSnippetItemAdapter.
 */
package app.books2

import app.json.JsonWriter2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ProgressWrapperAdapter : Adapter<ProgressAudioBookFragment> {
  private val RESPONSE_NAMES: List<String> = listOf("progress")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ProgressAudioBookFragment {
    var progress: ProgressAudioBookFragment.ProgressAudioBookItem? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // nullable() accepts a JSON null as a Kotlin null instead of passing it on to the object
        // adapter.
        0 -> progress =
            BookSnippetItemAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // There is no !! here: if the key is absent or null, progress stays null and the fragment is
    // still built.
    return ProgressAudioBookFragment(
      progress = progress,
    )
  }

  override fun toJson(
    writer: JsonWriter2,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ProgressAudioBookFragment,
  ) {
    writer.name("progress")
    BookSnippetItemAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.progress)
  }
}
