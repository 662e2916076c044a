/*
 * Converts the TextSerial part of a finished-books entry between JSON and
 * FinishedBooksFragment.OnTextSerial. Reading collects __typename and an optional nested progress
 * object, then rewinds and lets AvailabilityResultAdapter read the same object again for
 * availabilitySnippet. Writing emits __typename and progress, then the snippet's fields into the
 * same object. __typename is required, but progress may be absent or null.
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import json.JsonWriter2

object ProgressQuoteAdapter : Adapter<FinishedBooksFragment.OnTextSerial> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename", "progress")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      FinishedBooksFragment.OnTextSerial {
    var __typename: String? = null
    var progress: FinishedBooksFragment.TextSerialProgress? = null
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        // The nested progress object goes to FinishedAtAdapter, and a JSON null here yields a null
        // progress rather than an error.
        1 -> progress =
            FinishedAtAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // Back to the start of the object so the fragment adapter reads it again
    reader.rewind()
    // The snippet is read from the same fields as __typename and progress, so it depends on the
    // rewind above.
    val availabilitySnippet = AvailabilityResultAdapter.fromJson(reader, customScalarAdapters)

    return FinishedBooksFragment.OnTextSerial(
      __typename = __typename!!,
      progress = progress,
      availabilitySnippet = availabilitySnippet
    )
  }

  override fun toJson(
    writer: JsonWriter2,
    customScalarAdapters: CustomScalarAdapters,
    value: FinishedBooksFragment.OnTextSerial
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    writer.name("progress")
    // The progress key is always written, so a null value comes out as an explicit JSON null even
    // when the input left the key out.
    FinishedAtAdapter.obj().nullable().toJson(writer,
        customScalarAdapters, value.progress)
    AvailabilityResultAdapter.toJson(writer, customScalarAdapters, value.availabilitySnippet)
  }
}
