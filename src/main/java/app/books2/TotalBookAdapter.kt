/*
 * Converts FullPersonFragment.Author to and from an object holding only an optional integer
 * totalBook.
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

object TotalBookAdapter : Adapter<FullPersonFragment.Author> {
  private val RESPONSE_NAMES: List<String> = listOf("totalBook")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FullPersonFragment.Author {
    var totalBook: Int? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // NullableIntAdapter accepts JSON null, and a missing key also leaves totalBook null, so
        // no input is rejected for lacking this field.
        0 -> totalBook = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return FullPersonFragment.Author(
        totalBook = totalBook
    )
  }

  override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, `value`: FullPersonFragment.Author) {
    writer.name("totalBook")
    // A null count is written as an explicit JSON null under "totalBook".
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.totalBook)
  }
}
