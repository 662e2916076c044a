/*
 * Converts a FinishedBooksFragment.OnTextBook to and from JSON. The __typename and an optional
 * progress object are read directly, then the reader is rewound so AvailabilitySectionAdapter
 * reads the same object to fill availabilitySnippet.
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ProgressAdapter3 : Adapter<FinishedBooksFragment.OnTextBook> {
  private val RESPONSE_NAMES = listOf("__typename", "progress")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      FinishedBooksFragment.OnTextBook {
    var typename: kotlin.String? = null
    var progress: FinishedBooksFragment.TextBookProgress? = null

    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        // nullable() turns a JSON null into a null progress; unlike __typename, progress has no
        // !!, so it may also be absent.
        1 -> progress =
            FinishedAtValueAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // Without this rewind the fragment adapter would begin after the fields this loop consumed.
    reader.rewind()

    val availabilitySnippet = AvailabilitySectionAdapter.fromJson(reader, customScalarAdapters)

    return FinishedBooksFragment.OnTextBook(
      __typename = typename!!,
      progress = progress,
      availabilitySnippet = availabilitySnippet
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: FinishedBooksFragment.OnTextBook
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    // A null progress is still written under the progress name, as a JSON null.
    writer.name("progress")
    FinishedAtValueAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.progress)

    AvailabilitySectionAdapter.toJson(writer, customScalarAdapters, value.availabilitySnippet)
  }
}
