/*
 * Reads and writes the root Data of SynthesisVoicesQuery, whose single field "textBook" is handed
 * to DocumentFieldAdapter wrapped in obj().
 */
package app.graphql.adapters

import app.queries.SynthesisVoicesQuery.Data
import app.queries.SynthesisVoicesQuery.TextBook
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.obj
import json.JsonWriter2

object TextBookAdapter : Adapter<Data> {
  private val RESPONSE_NAMES = listOf(
    "textBook"
  )
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
    // Required: a response without "textBook" leaves this null, and the !! in the constructor call
    // throws. A duplicate key keeps the last object read.
    var textBook: TextBook? = null
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> {
          textBook = DocumentFieldAdapter.obj().fromJson(reader, customScalarAdapters)
        }
        else -> break
      }
    }
    return Data(
      textBook = textBook!!
    )
  }

  override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: Data) {
    writeValue(writer, customScalarAdapters, value)
  }


  fun writeValue(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: Data) {
    writer.name("textBook")
    DocumentFieldAdapter.obj().toJson(writer, customScalarAdapters, value.textBook)
  }
}
