/*
 * Handles the progress object of ProgressTextBookFragment. It reads __typename first, then rewinds
 * so ReadingStatusAdapter can parse the ProgressFragment from the same object. ProgressAdapter2
 * calls it through obj(true).nullable(), which returns null without calling this adapter when the
 * value is JSON null.
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ProgressItemAdapter : Adapter<ProgressTextBookFragment.Progress> {
  private val RESPONSE_NAMES = listOf<String>(
    "__typename",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProgressTextBookFragment.Progress {
    var typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Read the same object again for the fragment fields
    reader.rewind()
    val progressFragment : ProgressFragment =  ReadingStatusAdapter.fromJson(reader, customScalarAdapters)
    // typename!! throws when a non-null progress object has no __typename key.
    return ProgressTextBookFragment.Progress(
      __typename = typename!!,
      progressFragment = progressFragment,
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ProgressTextBookFragment.Progress,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // The ProgressFragment fields follow __typename in the same object, with no key of their own.
    ReadingStatusAdapter.toJson(writer, customScalarAdapters, value.progressFragment)
  }
}
