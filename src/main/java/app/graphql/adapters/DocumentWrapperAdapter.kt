/*
 * Reads and writes the audiobook object of GetAudioBookShortRecapQuery. Its one required field,
 * document, goes through RecapAdapter2 as an object adapter.
 */
package app.graphql.adapters

import app.queries.GetAudioBookShortRecapQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

object DocumentWrapperAdapter : Adapter<GetAudioBookShortRecapQuery.AudioBook> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetAudioBookShortRecapQuery.AudioBook {
    var document: GetAudioBookShortRecapQuery.Document? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> document = RecapAdapter2.obj().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // document!! throws a NullPointerException when the object has no document key.
    return GetAudioBookShortRecapQuery.AudioBook(document!!)
  }

  override fun toJson(
    writer: JsonWriter2,
    customScalarAdapters: CustomScalarAdapters,
    value: GetAudioBookShortRecapQuery.AudioBook,
  ) {
    writer.name("document")
    RecapAdapter2.obj().toJson(writer, customScalarAdapters, value.document)
  }

  /**
   * Although declared last, this is set when the object is initialized, before fromJson can run.
   */
  private val RESPONSE_NAMES = listOf<String>("document")
}
