/*
 * Reads and writes the TextBook object of the long recap query. It holds only a document field,
 * which is parsed and written through RecapAdapter3 as a nested object.
 */
package app.graphql.adapters

import app.queries.GetTextBookLongRecapQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.obj

object DocumentAdapter3 : Adapter<GetTextBookLongRecapQuery.TextBook> {
  private val RESPONSE_NAMES = listOf("document")

  override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: CustomScalarAdapters): GetTextBookLongRecapQuery.TextBook {
    var document: GetTextBookLongRecapQuery.Document? = null
    while (true) {
      when(reader.selectName(RESPONSE_NAMES)){
        0 -> document = RecapAdapter3.obj().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A response without document makes document!! throw NullPointerException instead of building
    // a TextBook with a missing field.
    return GetTextBookLongRecapQuery.TextBook(
      document = document!!
    )
  }

  override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetTextBookLongRecapQuery.TextBook) {
    writer.name("document")
    RecapAdapter3.obj().toJson(writer, customScalarAdapters, value.document)
  }
}
