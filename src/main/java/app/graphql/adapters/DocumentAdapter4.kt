/*
 * Reads and writes GetTextBookShortRecapQuery.TextBook, nesting the recap document as its own JSON
 * object.
 */
package app.graphql.adapters

import app.queries.GetTextBookShortRecapQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Adapter for the TextBook object, which holds one required "document" field read
 * through RecapAdapter4.
 */
object DocumentAdapter4 : Adapter<GetTextBookShortRecapQuery.TextBook> {
  val RESPONSE_NAMES = listOf("document")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetTextBookShortRecapQuery.TextBook {
    var document: GetTextBookShortRecapQuery.Document? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj() wraps RecapAdapter4 so the whole nested "document" object is consumed. The reader
        // is then left after its closing brace for the next selectName call.
        0 -> document = RecapAdapter4.obj().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Fails with a NullPointerException if the object ended without a "document" field. A field
    // given twice keeps the last value assigned in the loop.
    return GetTextBookShortRecapQuery.TextBook(
      document = document!!
    )
  }


  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: GetTextBookShortRecapQuery.TextBook
  ) {
    writer.name("document")
    // No beginObject is called for TextBook itself, so the caller's wrapper must open it; obj()
    // opens only the nested "document" object.
    RecapAdapter4.obj().toJson(writer, customScalarAdapters, value.document)
  }
}
