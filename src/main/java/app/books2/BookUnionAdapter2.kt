/*
 * Parses the book union of a QuoteFragment by first reading only __typename. For each type
 * condition that the typename satisfies, it rewinds the reader and hands the whole object to the
 * matching fragment adapter. The reader must be rewindable, which BookFragmentAdapter provides by
 * wrapping this adapter in obj(true). Writing emits __typename and then the fields of each
 * non-null fragment into one object.
 */
package app.books2

import json.JsonWriter2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.possibleTypes
import com.apollographql.apollo3.api.json.JsonReader

object BookUnionAdapter2: Adapter<QuoteFragment.Book> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): QuoteFragment.Book {
    var typename_: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Other fields are skipped in this pass and read after the rewind.
        0 -> typename_ = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Without __typename no type condition can be checked, so parsing stops with
    // IllegalStateException.
    if (typename_ == null) {
      throw IllegalStateException("__typename was not found")
    }

    var availabilitySnippetTextBookFragment: AvailabilitySnippetTextBook? = null
    // For example, a typename of "TextBook" fills only this fragment and leaves the serial one
    // null; a typename matching neither condition leaves both null.
    if (possibleTypes("TextBook").evaluate(customScalarAdapters.adapterContext.variables(), typename_, customScalarAdapters.adapterContext, null)) {
      reader.rewind()
      availabilitySnippetTextBookFragment = AvailabilitySectionAdapter.fromJson(reader, customScalarAdapters)
    }

    var availabilitySnippetTextSerialFragment: AvailabilitySnippetTextSerialFragment? = null
    if (possibleTypes("TextSerial").evaluate(customScalarAdapters.adapterContext.variables(), typename_, customScalarAdapters.adapterContext, null)) {
      reader.rewind()
      availabilitySnippetTextSerialFragment = AvailabilityResultAdapter.fromJson(reader, customScalarAdapters)
    }
    return QuoteFragment.Book(
        typename_,
        availabilitySnippetTextBookFragment,
        availabilitySnippetTextSerialFragment
    )
  }

  override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: QuoteFragment.Book) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    if (value.availabilitySnippetTextBookFragment != null) {
      AvailabilitySectionAdapter.toJson(writer, customScalarAdapters, value.availabilitySnippetTextBookFragment)
    }
    if (value.availabilitySnippetTextSerialFragment != null) {
      AvailabilityResultAdapter.toJson(writer, customScalarAdapters, value.availabilitySnippetTextSerialFragment)
    }
  }

  private val RESPONSE_NAMES: List<String> = listOf(
    "__typename"
  )
}
