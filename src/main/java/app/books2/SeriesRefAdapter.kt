/*
 * Converts a variants object to RelationsFragment.Variants and back. fromJson reads __typename,
 * rewinds, and lets BookItemsFragmentAdapter read the same object for the bookItems fragment.
 * write emits __typename and then that fragment's fields into the same object.
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object SeriesRefAdapter : Adapter<RelationsFragment.Variants> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RelationsFragment.Variants {

    var typename: String? = null
    var bookItems: BookItemsFragment? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Case 0 is the position of __typename in RESPONSE_NAMES; any other result ends the loop.
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The fragment reads the same object again from its start
    reader.rewind()
    bookItems = BookItemsFragmentAdapter.fromJson(reader, customScalarAdapters)

    // typename!! throws when __typename is missing, while bookItems is passed on without a check.
    return RelationsFragment.Variants(
      __typename = typename!!,
      bookItems = bookItems
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RelationsFragment.Variants) {
    write(writer, customScalarAdapters, value)
  }

  fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RelationsFragment.Variants) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    BookItemsFragmentAdapter.toJson(writer, customScalarAdapters, value.bookItems)
  }

  private val RESPONSE_NAMES: List<String> = listOf(
    "__typename"
  )
}
