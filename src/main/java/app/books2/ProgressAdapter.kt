/*
 * Converts ProgressComicBookFragment, whose single field progress may be null, to and from JSON,
 * handing the nested object to BookRefAdapter.
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ProgressAdapter : Adapter<ProgressComicBookFragment> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProgressComicBookFragment {

    var progress: ProgressComicBookFragment.Progress? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj(true) buffers the nested object so the rewind inside BookRefAdapter works, and
        // nullable() turns a JSON null into a null progress without calling BookRefAdapter.
        0 -> progress = BookRefAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return ProgressComicBookFragment(
      progress = progress
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProgressComicBookFragment) {
    write(writer, customScalarAdapters, value)
  }

  fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProgressComicBookFragment) {
    writer.name("progress")
    // The same wrapped adapter is used, so a null progress is written as JSON null.
    BookRefAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.progress)
  }

  private val RESPONSE_NAMES: List<String> = listOf(
    "progress"
  )
}
