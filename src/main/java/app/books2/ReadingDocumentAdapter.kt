/*
 * Maps QuoteTextSerialProgressFragment.Document to and from JSON with a required uuid string and
 * an optional currentPosition object delegated to TypenameAdapter2.
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import json.JsonWriter2

object ReadingDocumentAdapter : Adapter<QuoteTextSerialProgressFragment.Document> {
  private val RESPONSE_NAMES = listOf("uuid", "currentPosition")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): QuoteTextSerialProgressFragment.Document {
    var uuid: String? = null
    var currentPosition: QuoteTextSerialProgressFragment.CurrentPosition? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> uuid = StringAdapter.fromJson(reader, customScalarAdapters)
        // The nullable wrapper turns a JSON null into a null field; the key may also be absent,
        // which leaves currentPosition null without error, unlike uuid.
        1 -> currentPosition = TypenameAdapter2.obj(true).nullable()
            .fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return QuoteTextSerialProgressFragment.Document(
      uuid!!,
      currentPosition
    )
  }

  override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: QuoteTextSerialProgressFragment.Document) {
    writer.name("uuid")
    StringAdapter.toJson(writer, customScalarAdapters, value.uuid)
    writer.name("currentPosition")
    // The key is always written, and a null currentPosition goes out as a JSON null rather than
    // being left out, so fromJson reads it back as null.
    TypenameAdapter2.obj(true).nullable().toJson(writer, customScalarAdapters,
        value.currentPosition)
  }
}
