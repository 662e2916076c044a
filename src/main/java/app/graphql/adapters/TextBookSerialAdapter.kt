/*
 * Reads and writes the data of BookQuotesQuery, made of two optional objects: textBook goes
 * through QuotesAdapter and textSerial through QuotesWithFragmentAdapter. Both are wrapped by
 * obj(true).nullable(), so either one may be null or missing and the result is still built.
 */
package app.graphql.adapters

import app.queries.BookQuotesQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

object TextBookSerialAdapter : Adapter<BookQuotesQuery.Data> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BookQuotesQuery.Data {
    var textBook: BookQuotesQuery.TextBook? = null
    var textSerial: BookQuotesQuery.TextSerial? = null
    while (true) {
      // 0 is textBook and 1 is textSerial, following RESPONSE_NAMES, and any other result ends the
      // loop.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> textBook = QuotesAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        1 -> textSerial = QuotesWithFragmentAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return BookQuotesQuery.Data(textBook, textSerial)
  }

  override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: BookQuotesQuery.Data) {
    // Both names are always written, with an explicit null for an absent value.
    writer.name("textBook")
    QuotesAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.textBook)
    writer.name("textSerial")
    QuotesWithFragmentAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.textSerial)
  }

  private val RESPONSE_NAMES = listOf<String>("textBook", "textSerial")
}
