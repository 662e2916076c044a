/*
 * Builds FinishedBooksForYearQuery Books from one JSON object read twice. A first pass keeps only
 * "__typename", then after the rewind PagedResultAdapter parses the same object into the fragment.
 * Writing mirrors this by putting "__typename" and the fragment's output in the same object.
 */
package app.graphql.adapters

import app.queries.FinishedBooksForYearQuery.Books
import app.books2.PagedResultAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

object AuthorRefAdapter : Adapter<Books> {
  private val RESPONSE_NAMES = listOf(
    "__typename"
  )
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Books {
    var actual: String? = null
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> StringAdapter.fromJson(reader, customScalarAdapters).also { actual = it }
        else -> break
      }
    }
    // rewind so the fragment adapter reads the same object
    reader.rewind()
    // This runs before the !! below, so an object without "__typename" is still fully parsed here
    // before the build fails.
    val d = PagedResultAdapter.fromJson(reader, customScalarAdapters)
    return Books(
      __typename = actual!!,
      finishedBooksFragment = d
    )
  }

  override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: Books) {
    writeValue(writer, customScalarAdapters, value)
  }


  fun writeValue(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: Books) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // No name is written first, so PagedResultAdapter's output goes into the same object as
    // "__typename" rather than under a key of its own.
    PagedResultAdapter.toJson(writer, customScalarAdapters, value.finishedBooksFragment)
  }
}
