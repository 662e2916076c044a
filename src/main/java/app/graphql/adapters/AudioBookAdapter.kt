/*
 * Reads and writes the data of GetAudioBookLongRecapQuery, which holds one required audioBook
 * object whose contents go through DocumentAdapter2, with obj() handling the object's braces.
 */
package app.graphql.adapters

import app.queries.GetAudioBookLongRecapQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import json.JsonWriter2

object AudioBookAdapter : Adapter<GetAudioBookLongRecapQuery.Data> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetAudioBookLongRecapQuery.Data {
    var audioBook: GetAudioBookLongRecapQuery.AudioBook? = null
    while (true) {
      // Index 0 is the only name in RESPONSE_NAMES, and any other result ends the loop.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> audioBook = DocumentAdapter2.obj().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // If no audioBook field was read, the !! throws NullPointerException.
    return GetAudioBookLongRecapQuery.Data(audioBook!!)
  }

  override fun toJson(
    writer: JsonWriter2,
    customScalarAdapters: CustomScalarAdapters,
    value: GetAudioBookLongRecapQuery.Data,
  ) {
    writer.name("audioBook")
    DocumentAdapter2.obj().toJson(writer, customScalarAdapters, value.audioBook)
  }

  private val RESPONSE_NAMES = listOf<String>("audioBook")
}
