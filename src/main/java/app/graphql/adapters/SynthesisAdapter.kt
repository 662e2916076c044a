/*
 * Maps SynthesisVoicesQuery Document to and from JSON by handing the "synthesis" object to
 * VoicesAdapter. The adapter is wrapped in obj() the same way on both the read and the write path.
 */
package app.graphql.adapters

import app.queries.SynthesisVoicesQuery.Document
import app.queries.SynthesisVoicesQuery.Synthesis
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.obj
import json.JsonWriter2

/**
 * Reads Document, whose only required field is "synthesis".
 */
object SynthesisAdapter : Adapter<Document> {
  private val RESPONSE_NAMES = listOf(
    "synthesis"
  )
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Document {
    // Null until "synthesis" is matched. If it never is, the !! below throws a
    // NullPointerException; if it occurs twice, the later object wins.
    var synthesis: Synthesis? = null
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> {
          synthesis = VoicesAdapter.obj().fromJson(reader, customScalarAdapters)
        }
        else -> break
      }
    }
    return Document(
      synthesis = synthesis!!
    )
  }

  override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: Document) {
    writeValue(writer, customScalarAdapters, value)
  }


  fun writeValue(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: Document) {
    // The key name and the wrapped adapter here must change together with the read path above.
    writer.name("synthesis")
    VoicesAdapter.obj().toJson(writer, customScalarAdapters, value.synthesis)
  }
}
