/*
 * Converts the TextBook part of a SynthesisAudioQuery result to and from JSON through its one
 * field, document. The nested object goes to UuidSynthesisAdapter, and obj() opens and closes the
 * inner JSON object around it.
 */
package app.graphql.adapters

import app.queries.SynthesisAudioQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.obj
import json.JsonWriter2

object DocumentAdapter : Adapter<SynthesisAudioQuery.TextBook> {
  private val RESPONSE_NAMES = listOf("document")

  override fun toJson(
    writer: JsonWriter2,
    customScalarAdapters: CustomScalarAdapters,
    value: SynthesisAudioQuery.TextBook
  ) {
    writer.name("document")
    UuidSynthesisAdapter.obj().toJson(writer, customScalarAdapters, value.document)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SynthesisAudioQuery.TextBook {
    var document: SynthesisAudioQuery.Document? = null

    // The loop stores the value only when selectName matches index 0, the document key. Any other
    // result ends the loop.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> document = UuidSynthesisAdapter.obj().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // The !! throws NullPointerException if the response had no document key, so such a reply
    // fails here instead of producing a TextBook.
    return SynthesisAudioQuery.TextBook(
      document = document!!
    )
  }
}
