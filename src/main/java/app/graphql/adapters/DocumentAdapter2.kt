/*
 * Reads and writes the audioBook object of GetAudioBookLongRecapQuery, linking AudioBookAdapter to
 * RecapAdapter: its one required field, document, is handed to RecapAdapter wrapped by obj().
 */
package app.graphql.adapters

import app.queries.GetAudioBookLongRecapQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

object DocumentAdapter2 : Adapter<GetAudioBookLongRecapQuery.AudioBook> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetAudioBookLongRecapQuery.AudioBook {
    var document: GetAudioBookLongRecapQuery.Document? = null
    while (true) {
      // 0 stands for "document", the single entry of RESPONSE_NAMES, and every other result stops
      // reading.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> document = RecapAdapter.obj().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Throws NullPointerException when document was absent.
    return GetAudioBookLongRecapQuery.AudioBook(document!!)
  }

  override fun toJson(
    writer: JsonWriter2,
    customScalarAdapters: CustomScalarAdapters,
    value: GetAudioBookLongRecapQuery.AudioBook,
  ) {
    writer.name("document")
    RecapAdapter.obj().toJson(writer, customScalarAdapters, value.document)
  }

  private val RESPONSE_NAMES = listOf<String>("document")
}
