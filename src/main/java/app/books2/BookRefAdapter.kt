/*
 * Converts a progress object to ProgressComicBookFragment.Progress and back. It reads only
 * __typename itself and leaves the rest to ReadingStatusAdapter, which rereads the whole object
 * after a rewind.
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object BookRefAdapter : Adapter<ProgressComicBookFragment.Progress> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProgressComicBookFragment.Progress {

    var typename: String? = null
    var progressFragment: ProgressFragment? = null

    while (true) {
      // RESPONSE_NAMES holds one name, so only case 0 exists; any other result ends the loop and
      // the remaining fields are left to the fragment adapter.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The fragment reads the same object again from its start
    reader.rewind()
    progressFragment = ReadingStatusAdapter.fromJson(reader, customScalarAdapters)

    // typename!! throws when the object had no __typename; the fragment value needs no check.
    return ProgressComicBookFragment.Progress(
      __typename = typename!!,
      progressFragment = progressFragment
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProgressComicBookFragment.Progress) {
    write(writer, customScalarAdapters, value)
  }

  fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProgressComicBookFragment.Progress) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // The fragment's fields are written into the same JSON object right after __typename, under no
    // name of their own.
    ReadingStatusAdapter.toJson(writer, customScalarAdapters, value.progressFragment)
  }

  private val RESPONSE_NAMES: List<String> = listOf(
    "__typename"
  )
}
