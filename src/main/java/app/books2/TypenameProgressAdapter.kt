/*
 * Parses a FullComicBookFragment.Progress by reading its __typename field, then rewinding so
 * ReadingStatusAdapter can read the whole object again as progressFragment. Writing mirrors this:
 * the __typename pair first, then the fragment's entries in the same object.
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypenameProgressAdapter : Adapter<FullComicBookFragment.Progress> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters
  ): FullComicBookFragment.Progress {
    var typename: String? = null

    // Any selectName result other than 0 stops the loop; a repeated __typename keeps the last
    // value read.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> { typename = StringAdapter.fromJson(reader, customScalarAdapters) }
        else -> break
      }
    }

    // The fragment reads the same object again from its start.
    reader.rewind()
    val progressFragment = ReadingStatusAdapter.fromJson(reader, customScalarAdapters)

    // A missing __typename makes !! throw NullPointerException.
    return FullComicBookFragment.Progress(
      __typename = typename!!,
      progressFragment = progressFragment
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: FullComicBookFragment.Progress
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    ReadingStatusAdapter.toJson(writer, customScalarAdapters, value.progressFragment)
  }
}
