/*
 * Converts LoyaltyWidgetQuery Books, an object holding just the integer "total", using IntAdapter
 * on both the read and write paths.
 */
package app.graphql.adapters

import app.queries.LoyaltyWidgetQuery.Books
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

object TotalCountAdapter : Adapter<Books> {
  private val RESPONSE_NAMES = listOf(
    "total"
  )
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Books {
    // Named actual but holds the total. For {"total": 7} it ends as 7 and the result is
    // Books(total = 7); a missing "total" makes the !! throw.
    var actual: Int? = null
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> IntAdapter.fromJson(reader, customScalarAdapters).also { actual = it }
        else -> break
      }
    }
    return Books(
      total = actual!!
    )
  }

  override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: Books) {
    writeValue(writer, customScalarAdapters, value)
  }


  fun writeValue(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: Books) {
    writer.name("total")
    IntAdapter.toJson(writer, customScalarAdapters, value.total)
  }
}
